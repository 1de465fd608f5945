/*
 * Keeps each logging event in its own private file and hands the events out oldest first. add
 * writes at the current pointer and advances it, and peek reads at the oldest pointer.
 * removeOldest and discardOldest delete the oldest file and advance that pointer. Every call reads
 * the pointers afresh from preferences, and every method is synchronized on the instance.
 */
package com.evtetec.id.android.log;

import android.content.Context;
import android.content.SharedPreferences;

import com.evtetec.id.android.DIDLogger;
import com.evtetec.id.android.processor.DIDInternalElement;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.Charset;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps logging events on disk in a ring of 256 files (filePrefix + 0..255) until they are sent.
 * The files from oldestFile up to, but not including, currentFile hold the queue; the pointers are
 * kept in the "filePointerStorage" preferences, as DIDStoredLoggingRequestBulkReader reads them.
 * When the ring is full, a new event replaces the oldest one.
 */
@DIDInternalElement
class DIDCircularLoggingRequestQueue {
    private static final String TAG = "DIDCircularLoggingRequestQueue";
    /**
     * One slot always stays empty, because current equal to oldest means the queue is empty, so at
     * most 255 events are held.
     */
    private static final int CAPACITY = 256;
    private final Context context;
    private final String filePrefix;
    private final SharedPreferences prefs;

    DIDCircularLoggingRequestQueue(Context context, String filePrefix) {
        this.context = context;
        this.filePrefix = filePrefix;
        prefs = context.getSharedPreferences("filePointerStorage", Context.MODE_PRIVATE);
    }

    synchronized void add(JSONObject request) {
        int current = prefs.getInt("currentFile", 0);
        int oldest = prefs.getInt("oldestFile", 0);
        OutputStream out = null;
        try {
            // A failed write returns before the pointers move, so the event is dropped and the
            // queue stays as it was; private mode replaces any old content of that file.
            out = context.openFileOutput(filePrefix + current, Context.MODE_PRIVATE);
            out.write(request.toString().getBytes(Charset.forName("UTF-8")));
        } catch (IOException e) {
            DIDLogger.logException(TAG, e);
            return;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    DIDLogger.logException(TAG, e);
                }
            }
        }
        current = (current + 1) % CAPACITY;
        // Example: with oldest 0 and current 255, file 255 is written and current wraps to 0,
        // which meets oldest; file 0 is deleted and oldest becomes 1, leaving 255 events.
        if (current == oldest) {
            // full: the oldest event gives way to the new one
            context.deleteFile(filePrefix + oldest);
            oldest = (oldest + 1) % CAPACITY;
        }
        // Both pointers go in one edit; apply updates the in-memory preferences at once and writes
        // them to disk in the background.
        prefs.edit().putInt("currentFile", current).putInt("oldestFile", oldest).apply();
    }

    /**
     * The oldest event, left in the queue; null when the queue is empty or the file does not parse.
     */
    synchronized JSONObject peek() {
        if (size() == 0) {
            return null;
        }
        String name = filePrefix + prefs.getInt("oldestFile", 0);
        StringBuilder builder = new StringBuilder();
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(context.openFileInput(name), Charset.forName("UTF-8")));
            try {
                String line;
                while ((line = reader.readLine()) != null) {
                    builder.append(line);
                }
            } finally {
                reader.close();
            }
            return new JSONObject(builder.toString());
        } catch (IOException e) {
            DIDLogger.debug(TAG, "Error reading " + name);
        } catch (JSONException e) {
            DIDLogger.debug(TAG, "Stored logging request " + name + " is not JSON");
        }
        // A read or parse failure leaves the file in place, so the same event comes back on every
        // peek until discardOldest drops it.
        return null;
    }

    synchronized int size() {
        // Adding CAPACITY before the modulo keeps the result in 0..255 once current has wrapped
        // below oldest; for example, current 3 and oldest 250 give 9.
        return (prefs.getInt("currentFile", 0) - prefs.getInt("oldestFile", 0) + CAPACITY) % CAPACITY;
    }

    /**
     * Drops the oldest event once it has been sent.
     */
    synchronized void removeOldest() {
        if (size() == 0) {
            return;
        }
        int oldest = prefs.getInt("oldestFile", 0);
        context.deleteFile(filePrefix + oldest);
        prefs.edit().putInt("oldestFile", (oldest + 1) % CAPACITY).apply();
    }

    /**
     * Drops the oldest event without sending it, when it can never be sent.
     */
    synchronized void discardOldest() {
        if (size() > 0) {
            DIDLogger.warn(TAG, "Discarding logging request " + filePrefix + prefs.getInt("oldestFile", 0));
        }
        removeOldest();
    }
}
