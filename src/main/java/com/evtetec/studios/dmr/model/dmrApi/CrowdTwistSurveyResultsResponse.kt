/*
 * Holds what Gson parses for survey results: a user id, extra_data kept as a raw String, a points
 * count and the responses list.
 */
package com.evtetec.studios.dmr.model.dmrApi

import com.google.gson.annotations.SerializedName

data class CrowdTwistSurveyResultsResponse(
        @SerializedName("user_id") var user_id: Int,
        @SerializedName("extra_data") var extra_data: String,
        @SerializedName("num_points") var num_points: Int,
        @SerializedName("survey_responses") var survey_responses: List<SurveyResponses>
)
