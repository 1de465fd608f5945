/*
 * Turns a featured survey action into an item selection on the owning adapter's action listener.
 */
package com.evtetec.studios.dmr.view

import com.evtetec.studios.dmr.view.surveys.SurveyHeroRecyclerViewAdapter

class SurveyHeroItemListener(val holder: NorthstarRecyclerViewAdapter.SurveyHeroComponentViewHolder,
                             val position: Int) : SurveyHeroRecyclerViewAdapter.FeaturedItemListener {

    /**
     * The position sent is the one captured at construction; it is not read again when the action
     * fires.
     */
    override fun onAction(url: String) {
        holder.adapter.actionListener.onItemSelected(url, position)
    }
}
