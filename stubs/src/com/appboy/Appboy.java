// Stand-in for the Appboy (Braze) SDK, which Maven Central does not serve: a marketing-analytics
// service, not rebuilt. It keeps the called members and writes each event to Logcat.
package com.appboy;

import android.content.Context;
import android.util.Log;

import com.appboy.models.outgoing.AppboyProperties;

public class Appboy {
    private static Appboy instance;
    private String userId;

    public static synchronized Appboy getInstance(Context context) {
        if (instance == null) instance = new Appboy();
        return instance;
    }

    public void changeUser(String userId) {
        this.userId = userId;
        Log.d("Appboy", "changeUser " + userId);
    }

    public void logCustomEvent(String eventName) {
        logCustomEvent(eventName, null);
    }

    public void logCustomEvent(String eventName, AppboyProperties properties) {
        Log.d("Appboy", "event " + eventName + " user " + userId + " " + (properties == null ? "{}" : properties.toString()));
    }
}
