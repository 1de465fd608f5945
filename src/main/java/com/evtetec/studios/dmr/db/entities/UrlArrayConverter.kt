/*
 * Joins the url list with commas for storage, so ["a","b"] becomes "a,b", and splits "" back into
 * an empty list.
 */
package com.evtetec.studios.dmr.db.entities

import androidx.room.TypeConverter

class UrlArrayConverter {
    @TypeConverter
    fun split(string: String) = if (string.isEmpty()) emptyList<String>() else string.split(",")

    @TypeConverter
    fun join(sizes: List<String>) = sizes.fold("") { acc, s -> "$acc$s," }.removeSuffix(",")
}
