/*
 * Holds one past survey activity record as Gson reads it from JSON, with each property bound to
 * the JSON key named in its SerializedName annotation.
 */
package com.evtetec.studios.dmr.model.dmrApi

import com.google.gson.annotations.SerializedName

/**
 * The String? properties come out null when their key is missing or null. This class has no
 * no-argument constructor, so Gson builds it without running the Kotlin constructor, and a missing
 * key leaves an Int, Long or Boolean property at 0 or false instead of failing. num_points and
 * freq_num_required_attempts arrive as strings, unlike base_num_points and freq_cap, so callers
 * must parse them before doing any arithmetic.
 */
data class CrowdTwistPastSurvey(
    @SerializedName("activity_id")
    val activity_id: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("num_points")
    val num_points: String?,
    @SerializedName("base_num_points")
    val base_num_points: Int,
    @SerializedName("image")
    val image: String?,
    @SerializedName("category_id")
    val category_id: Int,
    @SerializedName("category_name")
    val category_name: String?,
    @SerializedName("type_id")
    val type_id: Int,
    @SerializedName("type_name")
    val type_name: String?,
    @SerializedName("activity_channel_id")
    val activity_channel_id: Int,
    @SerializedName("activity_channel_name")
    val activity_channel_name: String?,
    @SerializedName("freq_cap")
    val freq_cap: Int,
    @SerializedName("freq_period_id")
    val freq_period_id: Int,
    @SerializedName("freq_period_name")
    val freq_period_name: String?,
    @SerializedName("freq_num_required_attempts")
    val freq_num_required_attempts: String?,
    @SerializedName("redirect_url")
    val redirect_url: String?,
    @SerializedName("points_on_click")
    val points_on_click: Boolean,
    @SerializedName("action_tags")
    val action_tags: String?,
    @SerializedName("date_awarded")
    val date_awarded: Long,
    @SerializedName("date_created")
    val date_created: Long,
    @SerializedName("extra_data")
    val extra_data: String?,
    @SerializedName("base_extra_data")
    val base_extra_data: String?,
    @SerializedName("public_title")
    val public_title: String?,
    @SerializedName("public_description")
    val public_description: String?
)
