package com.evtetec.studios.dmr.db.entities

import androidx.room.TypeConverter

class SizeArrayConverter {
    /**
     * Every comma-separated part must parse as Int, else NumberFormatException; "" is no sizes.
     */
    @TypeConverter
    fun split(string: String) = if (string.isEmpty()) emptyList<Int>() else string.split(",").map { it.toInt() }

    @TypeConverter
    fun join(sizes: List<Int>) = sizes.fold("") { acc, i -> "$acc$i," }.removeSuffix(",")
}
