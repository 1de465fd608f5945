package com.evtetec.studios.dmr.view

import com.evtetec.studios.dmr.model.dmrApi.Actions
import com.evtetec.studios.dmr.view.movies.SliderBuyNowRecyclerViewAdapter

class SliderBuyNowBindLetLambda1(
  holder: NorthstarRecyclerViewAdapter.SliderBuyNowViewHolder,
) : SliderBuyNowRecyclerViewAdapter.CardItemListener {
  private val holder: NorthstarRecyclerViewAdapter.SliderBuyNowViewHolder = holder

  override fun onCardItemClick(it: List<Actions>): Unit {
    // The tapped card's action list is passed on unchanged, without filtering or a null check.
    holder.adapter.actionListener.onRetailersSelected(it)
  }
}
