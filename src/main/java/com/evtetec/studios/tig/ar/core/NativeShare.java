/*
 * Abstract base whose constructor logs the runtime subclass's package three times; a private
 * nested class holds an enum of media kinds.
 */
package com.evtetec.studios.tig.ar.core;

import android.util.Log;

public abstract class NativeShare
{
    public NativeShare()
    {
        // getClass() gives the runtime subclass, so its package is logged.
        Log.e("NativeShare", "NativeShare Package: " + getClass().getPackage());
        Log.w("NativeShare", "NativeShare Package: " + getClass().getPackage());
        Log.wtf("NativeShare", "NativeShare Package: " + getClass().getPackage());
    }

    private static class NativeMediaInfo {
        public enum MediaType {
            IMAGE,
            VIDEO,
            AUDIO
        }
    }
}
