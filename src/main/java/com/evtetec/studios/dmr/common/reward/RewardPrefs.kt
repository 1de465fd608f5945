/*
 * Keeps three reward timestamps as Long values in a private SharedPreferences file and mirrors
 * each one in memory. Assigning a property updates the in-memory field and queues an asynchronous
 * write with apply(), so reads come from memory and the stored copy catches up later.
 */
package com.evtetec.studios.dmr.common.reward

import android.content.Context
import android.content.SharedPreferences

class RewardPrefs(context: Context) {
    private val mPreferences: SharedPreferences

    var birthdayTimestamp: Long = 0
        set(value) {
            field = value
            mPreferences.edit().putLong(KEY_BIRTHDAY_TIMESTAMP, value).apply()
        }

    var anniversaryTimestamp: Long = 0
        set(value) {
            field = value
            mPreferences.edit().putLong(KEY_ANNIVERSARY_TIMESTAMP, value).apply()
        }

    var appDownloadRewardTimestamp: Long = 0
        set(value) {
            field = value
            mPreferences.edit().putLong(KEY_APP_DOWNLOAD_TIMESTAMP, value).apply()
        }

    init {
        // This must run before the three loads below, because each load assigns through a setter
        // that writes via mPreferences. A missing key loads as 0, and each load writes the value
        // it just read back to the file.
        mPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        birthdayTimestamp = mPreferences.getLong(KEY_BIRTHDAY_TIMESTAMP, 0)
        anniversaryTimestamp = mPreferences.getLong(KEY_ANNIVERSARY_TIMESTAMP, 0)
        appDownloadRewardTimestamp = mPreferences.getLong(KEY_APP_DOWNLOAD_TIMESTAMP, 0)
    }

    companion object {
        private const val KEY_BIRTHDAY_TIMESTAMP = "birthdayTimestamp"
        private const val KEY_ANNIVERSARY_TIMESTAMP = "anniversaryTimestamp"
        private const val KEY_APP_DOWNLOAD_TIMESTAMP = "appDownloadTimestamp"
        private const val PREF_NAME = "com.evtetec.disneymovieinsiders_goo.preference"
        const val KEY_IN_APP_REVIEW = "IN-APP-SHOWN"
    }
}
