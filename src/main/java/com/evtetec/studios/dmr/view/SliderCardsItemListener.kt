package com.evtetec.studios.dmr.view

import com.evtetec.studios.dmr.view.featured.CardItemsRecyclerViewAdapter

/**
 * Every card click from this slider reports the row position captured when the listener was built.
 */
class SliderCardsItemListener(val holder: NorthstarRecyclerViewAdapter.SliderCardsViewHolder,
                              val position: Int) :
    CardItemsRecyclerViewAdapter.CardItemListener {

    override fun onItemClicked(url: String) {
        holder.adapter.actionListener.onItemClicked(url, position)
    }
}
