/*
 * Holds one parsed filter (display, name, values); data-class equality compares all three, but
 * only values can be read from outside.
 */
package com.evtetec.studios.dmr.model.dmrApi

import com.google.gson.annotations.SerializedName

data class Filters(
        @SerializedName("display") private val display: String? = null,
        @SerializedName("name") private val name: String? = null,
        @SerializedName("values") val values: List<String>? = null
)
