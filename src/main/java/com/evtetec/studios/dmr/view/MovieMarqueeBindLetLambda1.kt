package com.evtetec.studios.dmr.view

import android.view.View
import com.evtetec.studios.dmr.model.dmrApi.Actions
import h.t.h_2

internal class MovieMarqueeBindLetLambda1(
  actions: List<Actions>,
  holder: NorthstarRecyclerViewAdapter.MovieMarqueeViewHolder,
) : View.OnClickListener {
  private val actions: List<Actions> = actions

  private val holder: NorthstarRecyclerViewAdapter.MovieMarqueeViewHolder = holder

  override fun onClick(it: View): Unit {
    // Target and activity id both come from h_2.p over the actions captured at bind time.
    holder.adapter.actionListener.onUrlClicked(h_2.p(actions).target, h_2.p(actions).activityId)
  }
}
