package com.evtetec.id.android.localdata;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the encrypted preferences file the guest storage keeps ("did_local_data").
 * Encrypted preferences need the device's Android keystore, which the Robolectric host has not:
 * this stand-in hands out the plain preferences file of that name, so the values are not encrypted.
 */
public final class EncryptedSharedPreferences {
    private EncryptedSharedPreferences() {
    }

    public static SharedPreferences create(Context context, String fileName) {
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }
}
