/*
 * Pairs one question_id with the list of selected answer numbers, under the same JSON key names.
 * Equality and hashing cover both fields.
 */
package com.evtetec.studios.dmr.model.dmrApi

import com.google.gson.annotations.SerializedName

class GtwSurveyResponses(
        @SerializedName("question_id") private val question_id: String,
        @SerializedName("selected_answers") val selected_answers: List<Int>
) {
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is GtwSurveyResponses) return false
        val that = o as GtwSurveyResponses?
        if (if (question_id != null) question_id != that!!.question_id else that!!.question_id != null) return false
        // The list compares in order, so [1, 2] and [2, 1] count as different responses.
        return if (selected_answers != null) selected_answers == that.selected_answers else that.selected_answers == null

    }

    override fun hashCode(): Int {
        var result = if (question_id != null) question_id!!.hashCode() else 0
        result = 31 * result + if (selected_answers != null) selected_answers!!.hashCode() else 0
        return result
    }

    override fun toString(): String {
        return "GtwSurveyResponses(question_id=$question_id, selected_answers=$selected_answers)"
    }
}
