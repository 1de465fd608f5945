package com.evtetec.studios.dmr.model.dmrApi

import com.google.gson.annotations.SerializedName

/**
 * Component class for a survey history item.
 *
 * @param surveyId The [String] id of the given survey item.
 * @param title The [String] title of the survey.
 * @param date_awarded The [Long] date on which the points were awarded.
 * @param points The [String] points that were awarded for the given survey history item.
 */
data class SurveyHistoryComponent(
	@SerializedName("surveyId")
	var surveyId: String,

	@SerializedName("title")
	var title: String,

	@SerializedName("date_awarded")
	var date_awarded: Long,

	@SerializedName("points")
	var points: String
): Components("SURVEY_HISTORY")
