package com.evtetec.studios.dmr.view

import com.evtetec.studios.dmr.view.featured.FeaturedRecyclerViewAdapter

class HeroComponentBindLetLambda1(
  holder: NorthstarRecyclerViewAdapter.HeroComponentViewHolder,
  position: Int,
) : FeaturedRecyclerViewAdapter.FeaturedItemListener {
  private val holder: NorthstarRecyclerViewAdapter.HeroComponentViewHolder = holder

  private val position: Int = position

  override fun onItemAction(it: String): Unit {
    // Forwards the action with the row position captured at bind time, not re-read on tap.
    this.holder.adapter.actionListener.onItemSelected(it, position)
  }
}
