package com.evtetec.dtss.unid;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import java.util.Date;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

/**
 * Holds the last UNID submission and its retry intervals, backed by the private "UNID_PREFS" file.
 * The install ID sits in the same file but is read only when asked for.
 */
final class UnauthenticatedIdPrefs {
    private final SharedPreferences prefs;
    private String version; // gson obj version as String
    private long submittedTimestamp;
    private String jsonPayload;

    // these are actually local, on this device values for when/how frequently we try to submit UNID
    // if one fails for ANY reason. However, if we successfully submit/check the success duration is our cycle restart.
    private long successRetryDurationMs;
    private long failedRetryDurationMs;

    UnauthenticatedIdPrefs(Context context) {
        Log.v("UnauthenticatedIdPrefs", "Created UnauthenticatedIdPrefs...");
        Objects.requireNonNull(context, "Android Context for UnauthenticatedIdPrefs cannot be null");

        this.prefs = context.getSharedPreferences("UNID_PREFS", Context.MODE_PRIVATE);

        // Loading here means the getters show the stored values right after construction. Defaults
        // apply when nothing was stored.
        if (loadFromPrefs()) {
            Log.v("UnauthenticatedIdPrefs", "Successfully found & loaded UNID values from SharedPrefs");
        } else {
            Log.v("UnauthenticatedIdPrefs", "Did not find or load any UNID values from SharedPrefs");
        }
    }

    /**
     * Returns true only when stored values were cleared. A null or blank version never clears
     * anything.
     */
    final boolean clearIfVersionMismatch(String currentInstrVer) {
        if ((currentInstrVer == null) || (currentInstrVer.trim().equals(""))) {
            Log.v("UnauthenticatedIdPrefs", "No version passed will not clear SharedPrefs");
            return false;
        }

        // get & load the saved prefs
        loadFromPrefs();

        // Both sides are trimmed before comparing. A stored version that was never written reads
        // back as "UNKNOWN", so it mismatches any other version.
        if ((version == null) || (!version.trim().equals(currentInstrVer.trim()))) {
            // there is a version mismatch (or previously I didn't write the version, also mismatch)
            Log.d("UnauthenticatedIdPrefs", "SharedPref version mismatch " + currentInstrVer
                    + " vs SharedPrefs " + version);
            Log.i("UnauthenticatedIdPrefs", "Deleted shared prefs version: " + currentInstrVer);

            // on mismatch we clear all prefs except the install ID
            SharedPreferences.Editor editor = prefs.edit();
            for (Map.Entry<String,?> entry : prefs.getAll().entrySet()) {
                String key = entry.getKey();
                // The install ID is kept so the device keeps the same UNID when the version
                // changes.
                if (!key.equals("UNID_INSTALL_ID")) {
                    editor.remove(key);
                }
                editor.apply();
            }
            // reload so the fields match the cleared prefs
            loadFromPrefs();
            return true;
        }

        Log.d("UnauthenticatedIdPrefs", "SharedPref version match - will not clear");
        return false;
    }

    public long getFailedRetryDurationMs() {
        return failedRetryDurationMs;
    }

    public String getInstallId() {
        // look up the install ID in prefs
        String installId = prefs.getString("UNID_INSTALL_ID", null);

        // The ID is generated once on first use, and later calls return the stored value.
        if (installId == null) {
            installId = UUID.randomUUID().toString();
            // save the new install ID
            prefs.edit().putString("UNID_INSTALL_ID", installId).apply();
        }
        return installId;
    }

    public String getJsonPayload() {
        return jsonPayload;
    }

    public long getSubmittedTimestamp() {
        return submittedTimestamp;
    }

    public long getSuccessRetryDurationMs() {
        return successRetryDurationMs;
    }

    /**
     * Returns true only when a positive submission timestamp and a payload are both stored. The
     * retry durations fall back to their defaults either way.
     */
    final boolean loadFromPrefs() {
        version = prefs.getString("GSON_OBJ_VER", "UNKNOWN");
        submittedTimestamp = prefs.getLong("SUBMITTED_TO_WS", -1);
        jsonPayload = prefs.getString("JSON_PAYLOAD_TO_WS", null);

        // get the time/duration to schedule more tasks, and how long to wait if the last tasks failed
        successRetryDurationMs = prefs.getLong("SUCCESS_RETRY_DURATION_MS", 72_000_000); // 20hr
        // The default of 30_000 ms is 30 seconds.
        failedRetryDurationMs = prefs.getLong("FAILED_RETRY_DURATION_MS", 30_000);

        Log.d("UnauthenticatedIdPrefs", "SharedPrefs read \n" + toString());

        // true if a submission timestamp and its JSON payload were stored
        return (submittedTimestamp > 0 && jsonPayload != null);
    }

    final void saveToPrefs(long _submittedTS, String _jsonPayload, String gsonObjVer) {
        // A call with a non-positive timestamp or an empty payload changes neither the fields nor
        // the stored values.
        if (_submittedTS > 0 && !TextUtils.isEmpty(_jsonPayload)) {
            this.submittedTimestamp = _submittedTS;
            this.jsonPayload = _jsonPayload;
            this.version = gsonObjVer;
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("GSON_OBJ_VER", version);
            editor.putLong("SUBMITTED_TO_WS", submittedTimestamp);
            editor.putString("JSON_PAYLOAD_TO_WS", jsonPayload);
            // The retry durations are written back unchanged, so they keep whatever was loaded or
            // defaulted.
            editor.putLong("SUCCESS_RETRY_DURATION_MS", successRetryDurationMs);
            editor.putLong("FAILED_RETRY_DURATION_MS", failedRetryDurationMs);
            editor.apply(); // save
            Log.d("UnauthenticatedIdPrefs", "Attempting to write SharedPrefs: \n" + toString());
        }
    }

    @Override public String toString() {
        return "Version: " +  this.version + "\n"
                + "SuccessRetryDurMS: " + this.successRetryDurationMs + "\n"
                + "FailedRetryDurMS: " + this.failedRetryDurationMs + "\n"
                + "LastSuccessSubmission: " + (new Date(submittedTimestamp))+ "\n"
                + "LastSuccessJSON: " + jsonPayload;
    }
}
