/*
 * Gson model of a profile's id and points, both defaulting to 0.
 */
package com.evtetec.studios.dmr.model.dmrApi

import com.google.gson.annotations.SerializedName

data class UserProfile(
    @SerializedName("id")
    var id: Int = 0,

    @SerializedName("points")
    var points: Int = 0
)
