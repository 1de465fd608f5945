package com.evtetec.studios.dmr.view

import com.evtetec.studios.dmr.view.featured.OnboardingRecyclerViewAdapter

class HeroOutComponentBindLetLambda1(
  holder: NorthstarRecyclerViewAdapter.HeroOutComponentViewHolder,
  position: Int,
) : OnboardingRecyclerViewAdapter.FeaturedItemListener {
  private val holder: NorthstarRecyclerViewAdapter.HeroOutComponentViewHolder = holder

  private val position: Int = position

  override fun onItemAction(it: String): Unit {
    // Forwards the action with the row position captured at bind time, not re-read when tapped.
    this.holder.adapter.actionListener.onItemSelected(it, position)
  }
}
