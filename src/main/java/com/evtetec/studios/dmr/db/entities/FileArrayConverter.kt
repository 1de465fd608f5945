/*
 * Stores the filePath list as one comma-joined string, so an entry must not contain a comma if it
 * is to read back unchanged.
 */
package com.evtetec.studios.dmr.db.entities

import androidx.room.TypeConverter

class FileArrayConverter {
    @TypeConverter
    fun split(string: String) = if (string.isEmpty()) emptyList<String>() else string.split(",")

    @TypeConverter
    fun join(sizes: List<String>) = sizes.fold("") { acc, s -> "$acc$s," }.removeSuffix(",")
}
