package com.evtetec.studios.dmr.model.dmrApi


/**
 * Data class component used for displaying the survey history view.
 *
 * @param header The header data that we should display.
 */
data class SurveyHistoryHeaderComponent(
	val header: Unit
): Components("SURVEY_HISTORY_HEADER")
