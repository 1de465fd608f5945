/*
 * Wraps a list of GtwSurveyResponses under the JSON key survey_response.
 */
package com.evtetec.studios.dmr.model.dmrApi

import com.google.gson.annotations.SerializedName

data class SurveyResponsesBody(
	@SerializedName("survey_response")
	val survey_response: List<GtwSurveyResponses>
)
