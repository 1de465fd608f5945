/*
 * Reports a reward marquee sign-up tap exactly as the log-in tracker does. It clears the headers,
 * sets Reward name to the title, then calls trackAction with redeem:<title> on the
 * AnalyticsManager from Koin.
 */
package com.evtetec.studios.dmr.view

import android.view.View
import com.evtetec.studios.dmr.repository.AnalyticsManager
import org.koin.java.KoinJavaComponent
import com.evtetec.studios.dmr.model.dmrApi.CustomComponent

internal class RewardMarqueeSignUpClickTracker(
  holder: NorthstarRecyclerViewAdapter.CustomComponentRewardMarqueeViewHolder,
  item: CustomComponent,
) : View.OnClickListener {
  private val holder: NorthstarRecyclerViewAdapter.CustomComponentRewardMarqueeViewHolder = holder

  private val item: CustomComponent = item

  override fun onClick(it: View): Unit {
    // Clearing first means the event carries only the reward name. A null title yields
    // "redeem:null" as the event name.
    holder.adapter.sessionManager.getHeaders().clear()
    holder.adapter.sessionManager.getHeaders().put("Reward name", item.title.toString())
    // Because the name and headers match the log-in tracker's, the two taps reach analytics with
    // identical arguments.
    KoinJavaComponent.get(AnalyticsManager::class.java).trackAction("redeem:${item.title}", holder.adapter.sessionManager.getHeaders())
  }
}
