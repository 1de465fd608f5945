/*
 * Reads back every stored logging request from numbered private files that form a ring of 256
 * slots, bounded by oldest and current file numbers kept in SharedPreferences. readAllRequests
 * walks from the oldest slot up to, but not including, the current one. readFile joins each file's
 * lines, and each body that parses as JSON is collected in that order.
 */
package com.evtetec.id.android.log;

import android.content.Context;
import android.content.SharedPreferences;

import com.evtetec.id.android.DIDLogger;
import com.evtetec.id.android.processor.DIDInternalElement;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@DIDInternalElement
class DIDStoredLoggingRequestBulkReader {
    private static final String TAG = "DIDStoredLoggingRequestBulkReader";
    private String filePrefix;
    private Context context;
    private SharedPreferences prefs;

    protected DIDStoredLoggingRequestBulkReader(Context context, String filePrefix) {
        this.filePrefix = filePrefix;
        this.context = context;
        // Missing oldestFile and currentFile keys both default to 0, which makes readAllRequests
        // return an empty list.
        prefs = context.getSharedPreferences("filePointerStorage", Context.MODE_PRIVATE);
    }

    // read the entire contents of the given log file
    private String readFile(int number) {
        StringBuilder builder = new StringBuilder();
        try {
            BufferedReader inputReader = new BufferedReader(new InputStreamReader(
                    context.openFileInput("" + filePrefix + number)));
            try {
                String inputString;
                while ((inputString = inputReader.readLine()) != null) {
                    // Line breaks are dropped, so a body spread over several lines is joined into
                    // one string.
                    builder.append(inputString);
                }
            } catch (Exception e) {
                DIDLogger.logException(TAG, e);
            } finally {
                inputReader.close();
            }
        } catch (FileNotFoundException e) {
            DIDLogger.debug(TAG, "" + filePrefix + number + " was not found. This shouldn't happen!");
        } catch (IOException e) {
            DIDLogger.debug(TAG, "Error reading " + filePrefix + number + ". This shouldn't happen!");
        }

        // A missing file yields an empty string, which fails JSON parsing, so that slot is
        // skipped.
        return builder.toString();
    }

    protected List<JSONObject> readAllRequests() {

        // start with the oldest file
        int fileNumber = prefs.getInt("oldestFile", 0);

        // end with the newest file
        int endFileNumber = prefs.getInt("currentFile", 0);

        // The capacity is only a hint: with oldest 250 and current 3 it is 247, while 9 files are
        // read.
        List<JSONObject> list = new ArrayList<JSONObject>(
                Math.abs(endFileNumber - fileNumber));
        // read each file in the buffer, wrapping around with the modulo operator
        while (fileNumber != endFileNumber) {
            String jsonBody = readFile(fileNumber);
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(jsonBody);
            } catch (JSONException e) {
                DIDLogger.debug(TAG,"We should have never stored a null request.");
            }
            if(null != jsonObject) {
                list.add(jsonObject);
            }
            fileNumber++;
            fileNumber %= 256;
        }
        return list;
    }
}
