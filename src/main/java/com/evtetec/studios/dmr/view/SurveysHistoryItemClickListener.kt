/*
 * Turns a click on a survey history row into an item selection on the owning adapter's action
 * listener.
 */
package com.evtetec.studios.dmr.view

import android.view.View
import com.evtetec.studios.dmr.model.dmrApi.SurveyHistoryComponent

class SurveysHistoryItemClickListener (val holder: NorthstarRecyclerViewAdapter.SurveysHistoryComponentViewHolder,
                                       private val galleryComponent: SurveyHistoryComponent,
                                       val position: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Example: a surveyId of 42 produces the path "survey/42", which is sent with the captured
        // position.
        holder.adapter.actionListener.onItemSelected("survey/" + galleryComponent.surveyId, position)

    }
}
