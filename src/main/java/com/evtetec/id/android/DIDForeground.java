/*
 * Counts started activities in the process to tell whether the app is in the foreground. Listeners
 * are called only when the count goes from zero to one or from one to zero. getInstance creates
 * the single instance lazily and registers it with the Application, so counting starts with that
 * first call; activities started earlier are not counted. Listeners sit in a copy-on-write list,
 * so one may add or remove itself while being notified.
 */
package com.evtetec.id.android;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells whether the app has a started activity, and tells listeners when that changes. One
 * instance per process, registered on the Application.
 */
public class DIDForeground implements Application.ActivityLifecycleCallbacks {
    public interface Listener {
        void onBecameForeground();

        void onBecameBackground();
    }

    private static DIDForeground instance;

    private final List<Listener> listeners = new CopyOnWriteArrayList<Listener>();
    private int startedActivities;

    public static synchronized DIDForeground getInstance(Context context) {
        if (instance == null) {
            instance = new DIDForeground();
            Context appContext = context.getApplicationContext();
            // When the application context is not an Application, nothing is registered and
            // isForeground stays false.
            if (appContext instanceof Application) {
                ((Application) appContext).registerActivityLifecycleCallbacks(instance);
            }
        }
        return instance;
    }

    public boolean isForeground() {
        return startedActivities > 0;
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Post-increment tests the old count: going from 0 to 1 fires onBecameForeground, while a
        // second activity starting (1 to 2) fires nothing.
        if (startedActivities++ == 0) {
            for (Listener listener : listeners) {
                listener.onBecameForeground();
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The guard keeps the count from going negative when a stop arrives for an activity
        // started before registration; only reaching 0 fires onBecameBackground.
        if (startedActivities > 0 && --startedActivities == 0) {
            for (Listener listener : listeners) {
                listener.onBecameBackground();
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
