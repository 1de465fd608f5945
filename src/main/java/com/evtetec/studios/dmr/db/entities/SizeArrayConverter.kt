package com.evtetec.studios.dmr.db.entities

import androidx.room.TypeConverter

class SizeArrayConverter {
    /**
     * Every comma-separated part must parse as Int, else NumberFormatException.
     */
    @TypeConverter
    fun split(string: String) = string.split(",").map { it.toInt() }

    @TypeConverter
    fun join(sizes: List<Int>) = sizes.fold("") { acc, i -> "$acc$i," }.removeSuffix(",")
}
