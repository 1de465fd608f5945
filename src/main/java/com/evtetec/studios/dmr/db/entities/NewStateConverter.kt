/*
 * Maps NewExperience.State to its ordinal for storage and back again, so calling toInt and then
 * fromInt returns the constant it started with.
 */
package com.evtetec.studios.dmr.db.entities

import androidx.room.TypeConverter
import com.evtetec.studios.dmr.db.entities.NewExperience.State

class NewStateConverter {
    @TypeConverter
    fun toInt(state: State) = state.ordinal

    @TypeConverter
    fun fromInt(value: Int) = when (value) {
        State.CREATED.ordinal -> State.CREATED
        State.DOWNLOADING.ordinal -> State.DOWNLOADING
        State.WAITING_DOWNLOAD.ordinal -> State.WAITING_DOWNLOAD
        State.PAUSE_DOWNLOAD.ordinal -> State.PAUSE_DOWNLOAD
        State.WAITING_CONFIRM_INSTALL.ordinal -> State.WAITING_CONFIRM_INSTALL
        State.INSTALLED.ordinal -> State.INSTALLED
        State.FAILED.ordinal -> State.FAILED
        State.REMOVED.ordinal -> State.REMOVED
        else -> throw IllegalArgumentException("Could not recognize state")
    }
}
