/*
 * Loads each reward marquee carousel page with Glide, taking the URL from rewardImages at the same
 * position and the context from the holder's view. It records the ImageView used for each page,
 * filling the list that RewardMarqueeImageClickListener later indexes by page.
 */
package com.evtetec.studios.dmr.view

import android.widget.ImageView
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.evtetec.studios.dmr.model.dmrApi.Image
import com.synnapps.carouselview.ImageListener
import com.bumptech.glide.Glide

class RewardMarqueeImageLoader(
  holder: NorthstarRecyclerViewAdapter.CustomComponentRewardMarqueeViewHolder,
  rewardImages: ArrayList<Image?>,
  imageViewList: MutableList<ImageView>,
) : ImageListener {
  private val holder: NorthstarRecyclerViewAdapter.CustomComponentRewardMarqueeViewHolder = holder

  private val rewardImages: ArrayList<Image?> = rewardImages

  private val imageViewList: MutableList<ImageView> = imageViewList

  override fun setImageForPosition(
    position: Int,
    imageView: ImageView?,
  ): Unit {
    // Runs once per carousel page. A null view loads nothing and is not recorded.
    if (imageView != null) {
      val request = Glide.with(holder.view.context).load(rewardImages.get(position)?.rewardMarqueeUrl).fitCenter().transform(RoundedCorners(10))
      request.transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
      request.into(imageView)
      // A view is appended only while the list size is at most position. With pages seen in order
      // 0, 1, 2, indexes match positions.
      if (imageViewList.size <= position) {
        // If page 2 loads first into an empty list, its view lands at index 0. A later load of a
        // page that is already covered never replaces the stored view.
        imageViewList.add(imageView)
      }

    }

  }
}
