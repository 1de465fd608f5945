package com.evtetec.dtss.unid;

import android.app.UiModeManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Utility methods that are common for both services and POJO's
 *
 */
final class Util {

    /**
     * This is only ever set to true. Once Play Services is seen as available, it is not checked
     * again for the rest of the process.
     */
    private static AtomicBoolean playServicesAvailable = new AtomicBoolean(false);

    /**
     * Two nulls count as equal, and a null never equals a non-null.
     */
    public static boolean equalsIgnoreCaseNullSafe(String source, String dest) {
        if (source == null) {
            return (dest == null);
        } else {
            return source.equalsIgnoreCase(dest);
        }
    }

    public static AdvertisingIdClient.Info getAdvertisingInfo(Context context) {

        // Returns null when the context is null, when Play Services is unavailable, or when the
        // lookup throws one of the caught exceptions.
        if (context != null && isGooglePlayAvailable(context)) {
            try {
                return AdvertisingIdClient.getAdvertisingIdInfo(context);
            } catch (GooglePlayServicesNotAvailableException | GooglePlayServicesRepairableException | IOException e) {
                Log.w("Util", "Failed to get advertising ID", e);
            }
        }
        return null;
    }

    public static String getAppName(Context context) {
        if (context == null) return null;
        PackageManager pm = context.getPackageManager();
        ApplicationInfo info = null;
        try {
            info = pm.getApplicationInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            //Ouch. Failed to get application info.
            Log.w("Util", "Unable to get application name from package manager: " +
                            e.getMessage());
        }
        // An unknown package gives "(unknown)". Null is returned only for a null context.
        return (String)((info != null) ? pm.getApplicationLabel(info) : "(unknown)");
    }

    public static String getGmtTimestamp() {
        Calendar date = Calendar.getInstance();
        // Locale.US keeps day and month names in English whatever the device locale is, and the
        // zone prints as "GMT".
        SimpleDateFormat sdf = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US);
        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
        return sdf.format(date.getTime());
    }
    public static String getLocaleString() {
        Locale locale = Locale.getDefault();
        // Uses three-letter codes, so Locale.US gives "eng-USA".
        return locale.getISO3Language() + "-" + locale.getISO3Country();
    }

    /**
     * Returns the SDK version number, a combination of the version name and the version code.
     */
    public static String getSdkVersion() {
        // Yields "2.0.11-4".
        return "2.0.11" + "-" + Integer.toString(4);
    }

    /**
     * Returns the active network connection's type and state, if any, as a String formatted as:
     * <pre>&lt;activeNetworkType&gt;[ (connecting|disconnected)]</pre>
     *
     * This requires permission ACCESS_NETWORK_STATE.
     *
     * @param context an Android system context
     * @return String representation of the active connection
     */
    public static String getNetworkType(Context context) {
        String networkType = "none";
        ConnectivityManager connManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connManager != null) {
            NetworkInfo networkInfo = connManager.getActiveNetworkInfo();
            if (networkInfo != null) {
                String networkTypeName = networkInfo.getTypeName();
                // Type names are lower-cased, so "WIFI" becomes "wifi" and a link still being set
                // up reads "wifi (connecting)".
                networkType = (networkTypeName == null) ? "unknown" : networkTypeName.toLowerCase();
                if (networkInfo.isConnected()) {
                    return networkType;
                } else if (networkInfo.isConnectedOrConnecting()) {
                    return networkType + " (connecting)";
                } else {
                    return networkType + " (disconnected)";
                }
            }
        }
        // Reached with "none" when there is no connectivity service or no active network.
        return networkType;
    }

    /**
     * Reads the OneID SDK version stored in SharedPrefs.
     *
     * @param context Android Context to get SharedPrefs form
     * @return the value in SharedPrefs for the `oneIdSdkVersion` if it exists
     */
    static String getOneIdSdkVersion(Context context) {
        final String WORKAROUND_PREFS_NAME = "oneid_unid";
        // This file is separate from the UNID prefs. The method returns null when the key was
        // never written.
        SharedPreferences prefs = context.getSharedPreferences(WORKAROUND_PREFS_NAME, Context.MODE_PRIVATE);
        return (prefs != null ? prefs.getString("oneIdSdkVersion", null) : null);
    }

    /**
     * Get the Unauthenticated ID from SharedPreferences, and if it has not been set the
     * method will also write the ID to SharedPrefs so it can be used on future calls.
     *
     * @param context Required, the Android context
     * @return a UNID for this install
     */
    public static String getUnauthenticatedId(Context context) {
        // Each call makes a fresh prefs object that re-reads the stored values. The install ID is
        // persisted, so repeated calls return the same ID.
        UnauthenticatedIdPrefs prefs = new UnauthenticatedIdPrefs(context);
        return prefs.getInstallId();
    }

    public static boolean hasPermission(Context context, String permission) {
        // A null context or an empty permission returns false instead of throwing.
        return (    context != null
                && !TextUtils.isEmpty(permission)
                && (context.checkCallingOrSelfPermission(permission) ==  PackageManager.PERMISSION_GRANTED));
    }

    /**
     * Detects FireTV devices by their system feature.
     *
     * @param context
     *      Android application context
     * @return
     *      {@code true} if FireTV is detected, or {@code false} if not
     */
    static boolean isFireTv(Context context) {
        // The context must be non-null.
        return context.getPackageManager().hasSystemFeature("amazon.hardware.fire_tv");
    }

    /**
     * Checks whether Google Play Services can be used. A successful result is cached, so later
     * calls return right away; only the negative cases are checked again on each call.
     */
    public static boolean isGooglePlayAvailable(Context context) {
        // A cached true skips the null check below, so a null context throws only while
        // availability is unknown or negative.
        if (playServicesAvailable.get()) {
            return true;                // Short-circuit: if available, it remains true
        } else {
            Objects.requireNonNull(context, "Android context required to determine GooglePlay available");
            GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
            int result = googleApiAvailability.isGooglePlayServicesAvailable(context);
            switch (result) {
                case ConnectionResult.SUCCESS:
                    Log.v("Util", "Google Play Services is available");
                    playServicesAvailable.set(true);
                    return true;
                case ConnectionResult.SERVICE_INVALID:
                    Log.e("Util", "Google Play Services invalid - not authentic");
                    return false;
                case ConnectionResult.SERVICE_MISSING:
                    Log.w("Util", "Google Play Services is missing - needs to be installed");
                    return false;
                case ConnectionResult.SERVICE_UPDATING:
                    Log.w("Util", "Google Play Services is updating - needs to complete");
                    return false;
                // This counts as usable but is not cached, so the check runs again on the next
                // call.
                case ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED:
                    Log.v("Util", "Google Play Services needs to be updated");
                    return true;
                default:
                    Log.e("Util", "Unrecognized ConnectionResult code: " + result);
                    return false;
            }
        }
    }

    static boolean isTelevision(Context context) {
        // Returns false when the UI mode service is unavailable.
        UiModeManager uiModeManager = (UiModeManager)context.getSystemService(Context.UI_MODE_SERVICE);
        return (uiModeManager != null && uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION);
    }

    public static String stripWhitespace(String input) {
        // Null and empty input are returned as is.
        if ((input == null) || (TextUtils.isEmpty(input))) {
            return input;
        }
        // Removes every run of whitespace, so " a b\tc " becomes "abc".
        return input.replaceAll("\\s+", "");
    }
}
