/*
 * Request body of four required strings; atomId has no default and is serialized under the JSON
 * key productionId.
 */
package com.evtetec.studios.dmr.model.dmrApi

import com.google.gson.annotations.SerializedName

data class AtomShowtimesBody(
    @SerializedName("lat")
    val lat: String,
    @SerializedName("lon")
    val lon: String,
    @SerializedName("startDate")
    val startDate: String,
    @SerializedName("productionId")
    val atomId: String
)
