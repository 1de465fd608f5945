package com.evtetec.studios.dmr.view

import com.evtetec.studios.dmr.view.featured.CardItemsRecyclerViewAdapter

class GalleryComponentBindLetLambda1(
  holder: NorthstarRecyclerViewAdapter.GalleryComponentViewHolder,
  position: Int,
) : CardItemsRecyclerViewAdapter.CardItemListener {
  private val holder: NorthstarRecyclerViewAdapter.GalleryComponentViewHolder = holder

  private val position: Int = position

  override fun onItemClicked(it: String): Unit {
    // Forwards the tapped item with the row position captured at bind time, not re-read on click.
    this.holder.adapter.actionListener.onItemSelected(it, position)
  }
}
