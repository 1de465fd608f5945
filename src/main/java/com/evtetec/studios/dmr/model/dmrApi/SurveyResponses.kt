/*
 * Gson model for one survey answer. The numeric fields default to 0 and the image fields to null.
 */
package com.evtetec.studios.dmr.model.dmrApi

import com.google.gson.annotations.SerializedName

data class SurveyResponses(
    @SerializedName("id")
    var id: Int = 0,

    @SerializedName("value")
    var value: Int = 0,

    @SerializedName("image_id")
    var image_id: String? = null,

    @SerializedName("image_url")
    var image_url: String? = null
)
