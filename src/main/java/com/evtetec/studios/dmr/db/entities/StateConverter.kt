/*
 * Turns the integer in the experiences table's state column back into an Experience.State by
 * comparing it with each constant's ordinal; only this reading direction is declared here.
 */
package com.evtetec.studios.dmr.db.entities

import androidx.room.TypeConverter
import com.evtetec.studios.dmr.db.entities.Experience.State.FAILED
import com.evtetec.studios.dmr.db.entities.Experience.State.INSTALLED
import com.evtetec.studios.dmr.db.entities.Experience.State.PAUSE_DOWNLOAD
import com.evtetec.studios.dmr.db.entities.Experience.State.REMOVED

class StateConverter {
    /**
     * A stored 3 yields PAUSE_DOWNLOAD and 7 yields REMOVED, while a value outside 0 to 7 throws
     * IllegalArgumentException.
     */
    @TypeConverter
    fun fromInt(value: Int) = when (value) {
        Experience.State.CREATED.ordinal -> Experience.State.CREATED
        Experience.State.DOWNLOADING.ordinal -> Experience.State.DOWNLOADING
        Experience.State.WAITING_DOWNLOAD.ordinal -> Experience.State.WAITING_DOWNLOAD
        // The directly imported names are the same Experience.State constants as the qualified
        // ones.
        PAUSE_DOWNLOAD.ordinal -> PAUSE_DOWNLOAD
        Experience.State.WAITING_CONFIRM_INSTALL.ordinal -> Experience.State.WAITING_CONFIRM_INSTALL
        INSTALLED.ordinal -> INSTALLED
        FAILED.ordinal -> FAILED
        REMOVED.ordinal -> REMOVED
        else -> throw IllegalArgumentException("Could not recognize state")
    }
}
