/*
 * Models one answer choice whose Gson keys match the property names; selected has no annotation
 * and defaults to false.
 */
package com.evtetec.studios.dmr.model.dmrApi

import com.google.gson.annotations.SerializedName

data class AnswerOptions(
    @SerializedName("display_order")
    var display_order: Int = 0,
    @SerializedName("id")
    var id: Int = 0,
    @SerializedName("image_url")
    var image_url: String? = null,
    @SerializedName("value")
    var value: String? = null,
    var selected: Boolean = false
)
