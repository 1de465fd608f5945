/*
 * Persists the studio selection and the terms-notification dismissal in private SharedPreferences,
 * and mirrors each in an in-memory property. Construction reads the stored values once and writes
 * them back through the setters. As a result, storage holds a known studio code and a freshly
 * recomputed dismissal flag. Each setter updates memory first and then schedules an asynchronous
 * write with apply.
 */
package com.evtetec.studios.dmr.common.user

import android.content.Context
import android.content.SharedPreferences

class UserPrefs(context: Context) {
    var selectedStudio: SelectedStudio = SelectedStudio.UNSELECTED
        private set
    private var tosNotificationDismissedTimestamp: Long = 0
    var tosNotificationDismissed: Boolean = false
        private set

    private val mPreferences: SharedPreferences = context.getSharedPreferences(
        PREF_NAME, Context.MODE_PRIVATE
    )

    /**
     * Compares the current epoch seconds with a fixed cutoff. Once the cutoff has passed, the
     * notification counts as dismissed whatever is stored.
     */
    private val isTosStopShowing: Boolean
        get() = System.currentTimeMillis() / 1000 >= TOS_STOP_SHOWING_TIMESTAMP

    init {
        var selectedStudio = selectedStudio
        // An absent key defaults to 0. Both 0 and any code unknown to SelectedStudio end up as
        // UNSELECTED.
        selectedStudio = mPreferences.getInt(
            KEY_SELECTED_STUDIO,
            0
        ).let { SelectedStudio.fromValue(it) } ?: selectedStudio
        setSelectedStudio(selectedStudio)
        val tosNotificationDismissedTimestamp = mPreferences.getLong(
            KEY_TOS_NOTIFICATION_DISMISSED_TIMESTAMP, 0L
        )
        val tosNotificationDismissed = mPreferences.getBoolean(
            KEY_TOS_NOTIFICATION_DISMISSED, false
        )
        // && binds tighter than ||. The flag is true when the stop cutoff has passed, or when a
        // dismissal was stored with a timestamp at or after TOS_LAST_UPDATED_TIMESTAMP. For
        // example, dismissed=true with a stored timestamp of 0, before the stop cutoff, gives
        // false, so the flag is reset.
        val tosValue = isTosStopShowing ||
                TOS_LAST_UPDATED_TIMESTAMP <= tosNotificationDismissedTimestamp &&
                tosNotificationDismissed
        setTosNotificationDismissed(tosValue)
    }

    fun clear() {
        // Removes every key in this preferences file. The in-memory properties keep their current
        // values.
        val ed = mPreferences.edit()
        ed.clear().commit()
        ed.apply()
    }

    fun setSelectedStudio(studio: SelectedStudio) {
        this.selectedStudio = studio
        mPreferences.edit().putInt(KEY_SELECTED_STUDIO, studio.value).apply()
    }

    fun setTosNotificationDismissed(tosNotificationDismissed: Boolean) {
        this.tosNotificationDismissed = tosNotificationDismissed
        mPreferences.edit()
            .putBoolean(KEY_TOS_NOTIFICATION_DISMISSED, tosNotificationDismissed).apply()
    }

    fun setTosNotificationDismissedTimestamp(tosNotificationDismissedTimestamp: Long) {
        this.tosNotificationDismissedTimestamp = tosNotificationDismissedTimestamp

        mPreferences.edit()
            .putLong(
                KEY_TOS_NOTIFICATION_DISMISSED_TIMESTAMP,
                System.currentTimeMillis() / 1000
            )
            .apply()
    }

    companion object {
        private const val PREF_NAME = "com.evtetec.disneymovieinsiders_goo.preference"
        private const val KEY_SELECTED_STUDIO = "selectedStudio"
        private const val KEY_TOS_NOTIFICATION_DISMISSED = "tosNotificationDismissed"
        private const val KEY_TOS_NOTIFICATION_DISMISSED_TIMESTAMP =
            "tosNotificationDismissedTimestamp"
        private const val TOS_LAST_UPDATED_TIMESTAMP: Long = 1617140900
        private const val TOS_STOP_SHOWING_TIMESTAMP: Long = 1621321200
    }
}
