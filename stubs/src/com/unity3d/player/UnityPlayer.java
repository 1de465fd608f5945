// Stand-in for the Unity player (the Unity engine is not rebuilt): messages to the Unity side are
// written to Logcat.
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {
    public static void UnitySendMessage(String gameObject, String method, String message) {
        // Only logs here; Unity would call the named method on the named GameObject.
        Log.d("UnityPlayer", gameObject + "." + method + "(" + message + ")");
    }
}
