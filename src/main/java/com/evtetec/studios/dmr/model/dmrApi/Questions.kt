/*
 * Survey question model read by Gson whose property names keep the snake_case JSON keys.
 * answer_options, question_type, id and value may be null, while required, display_order and
 * allow_other always hold a value.
 */
package com.evtetec.studios.dmr.model.dmrApi

import com.google.gson.annotations.SerializedName

data class Questions (
        @SerializedName("required") var required: Boolean,
        @SerializedName("question_type")  var question_type: String?,
        @SerializedName("display_order") var display_order: Int,
        @SerializedName("answer_options") var answer_options: List<AnswerOptions>?,
        @SerializedName("id")  var id: String?,
        @SerializedName("value")  var value: String?,
        @SerializedName("allow_other")  var allow_other: Boolean
)
