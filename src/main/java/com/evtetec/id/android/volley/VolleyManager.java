/*
 * Lazily builds one Volley request queue per process, together with the User-Agent text the SDK
 * sends. getInstance is synchronized and uses only the first context it is given. It turns that
 * context into the application context where one exists, so in that case the queue does not hold
 * an activity.
 */
package com.evtetec.id.android.volley;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.evtetec.id.android.DIDWebUtils;

/**
 * Holds the SDK's one Volley request queue; requests are queued and cancelled by tag.
 */
public class VolleyManager {
    private static VolleyManager instance;
    private static String userAgent;

    private final RequestQueue requestQueue;

    private VolleyManager(Context context) {
        requestQueue = Volley.newRequestQueue(context);
        String appVersion = "";
        try {
            // A failed version lookup leaves appVersion empty, so the agent goes straight from the
            // package name to the Android release, model and SDK version.
            appVersion = "/" + context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            // the app's version is left out of the user agent
        }
        userAgent = context.getPackageName() + appVersion + " (Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ") ID-SDK/" + DIDWebUtils.getVersion();
    }

    public static synchronized VolleyManager getInstance(Context context) {
        if (instance == null) {
            instance = new VolleyManager(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    /**
     * The User-Agent the SDK's requests send, or null until the queue exists.
     */
    public static String getUserAgent() {
        return userAgent;
    }

    public <T> void addToRequestQueue(Request<T> request, String tag) {
        request.setTag(tag);
        // Tagging before add lets cancelAll drop every pending request that shares the tag.
        requestQueue.add(request);
    }

    public void cancelAll(String tag) {
        requestQueue.cancelAll(tag);
    }
}
