/*
 * Handles a tap on a reward marquee's redeem view. It disables the view, then passes target and
 * the item's points, title and altaProductId to onAtomActionSelected on the adapter's action
 * listener.
 */
package com.evtetec.studios.dmr.view

import android.view.View
import com.evtetec.studios.dmr.model.dmrApi.CustomComponent
import com.evtetec.studios.dmr.view.custom.CustomTextView

internal class RewardMarqueeRedeemClickListener(
  textView: CustomTextView,
  target: String,
  holder: NorthstarRecyclerViewAdapter.CustomComponentRewardMarqueeViewHolder,
  item: CustomComponent,
) : View.OnClickListener {
  private val textView: CustomTextView = textView

  /**
   * Forwarded untouched as the first argument.
   */
  private val target: String = target

  private val holder: NorthstarRecyclerViewAdapter.CustomComponentRewardMarqueeViewHolder = holder

  private val item: CustomComponent = item

  override fun onClick(it: View): Unit {
    // The view is disabled before dispatch so further taps are ignored. Points and title must be
    // non-null, or the call throws.
    textView.isEnabled = false
    // This class never enables textView again.
    holder.adapter.actionListener.onAtomActionSelected(target, item.points!!, item.title!!, item.altaProductId)
  }
}
