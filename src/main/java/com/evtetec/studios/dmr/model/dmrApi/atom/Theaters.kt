/*
 * Gson models of a theater listing: each theater has an address text and presentations, which
 * group showings by type and capability list, and each showing holds its time text and link.
 */
package com.evtetec.studios.dmr.model.dmrApi.atom

import com.google.gson.annotations.SerializedName

data class Theaters(
    @SerializedName("name") val name: String,
    @SerializedName("address") val address: Address,
    @SerializedName("presentations") val presentations: List<Presentation>)

data class Address(@SerializedName("text") val text: String)

data class Presentation(
    @SerializedName("type") val type: String,
    @SerializedName("capabilities") val capabilities: List<String>,
    @SerializedName("showings") val showings: List<Showing>)

data class Showing(
    @SerializedName("time") val time: String,
    @SerializedName("url") val url: String)
