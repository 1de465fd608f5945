/*
 * Handles taps on the reward marquee carousel, which reports the tapped page as an index. It
 * shares rewardImages and imageViewList with RewardMarqueeImageLoader, which fills the view list
 * as pages load, so both must come from the same carousel.
 */
package com.evtetec.studios.dmr.view

import android.widget.ImageView
import com.evtetec.studios.dmr.model.dmrApi.Image
import com.synnapps.carouselview.ImageClickListener

internal class RewardMarqueeImageClickListener(
  holder: NorthstarRecyclerViewAdapter.CustomComponentRewardMarqueeViewHolder,
  rewardImages: ArrayList<Image?>,
  imageViewList: MutableList<ImageView>,
) : ImageClickListener {
  private val holder: NorthstarRecyclerViewAdapter.CustomComponentRewardMarqueeViewHolder = holder

  private val rewardImages: ArrayList<Image?> = rewardImages

  private val imageViewList: MutableList<ImageView> = imageViewList

  override fun onClick(it: Int): Unit {
    // Passes every URL, with an empty one for null entries, and the view recorded for the tapped index.
    // That index must already exist in imageViewList, or get throws.
    holder.adapter.actionListener.onImagesClicked(rewardImages.map { it?.rewardMarqueeUrl.orEmpty() }, imageViewList.get(it), it)
  }
}
