/*
 * Holds a survey's details as Gson parses them: its questions, point values, date range, tags and
 * flags, under the JSON keys given by each SerializedName. Every property is a var, so it can be
 * changed after parsing, and only activity_tags is declared nullable.
 */
package com.evtetec.studios.dmr.model.dmrApi

import com.google.gson.annotations.SerializedName

data class CrowdTwistSurveyDetails(
    @SerializedName("questions") var questions: List<Questions>,
    @SerializedName("num_points") var num_points: Int,
    @SerializedName("image_url") var image_url: String,
    @SerializedName("date_start") var date_start: String,
    @SerializedName("date_end") var date_end: String,
    @SerializedName("activity_tags") var activity_tags: List<String>?,
    @SerializedName("display_points") var display_points: Int,
    @SerializedName("activity_id") var activity_id: Int,
    @SerializedName("title") var title: String,
    @SerializedName("description") var description: String,
    @SerializedName("is_enabled") var is_enabled: Boolean,
    @SerializedName("single_submit") var single_submit: Boolean
)
