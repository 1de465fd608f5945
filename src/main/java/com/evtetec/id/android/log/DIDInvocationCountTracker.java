/*
 * Keeps one application context for the whole process; only the first init stores it, and later
 * calls with other contexts change nothing.
 */
package com.evtetec.id.android.log;

import android.content.Context;

/**
 * Holds the application context for the invocation counts of {@link DIDInvocationCountAspect};
 * the session sets it up before any guest is established.
 */
public class DIDInvocationCountTracker {
    private static Context appContext;

    private DIDInvocationCountTracker() {
    }

    public static synchronized void init(Context context) {
        if (appContext == null) {
            appContext = context.getApplicationContext();
        }
    }
}
