package com.evtetec.studios.dmr.view

import android.widget.ImageView
import com.bumptech.glide.load.p.c.t
import com.evtetec.studios.dmr.model.dmrApi.Image
import com.synnapps.carouselview.ImageListener
import e.b.a.c_2

class CustomComponentRewardMarqueeBind2(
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
      val request = c_2.t(holder.view.context).h(rewardImages.get(position)?.rewardMarqueeUrl).f().f0(t(10))
      request.B0(com.bumptech.glide.load.p.e.c_2.j())
      request.v0(imageView)
      // A view is appended only while the list size is at most position. With pages seen in order
      // 0, 1, 2, indexes match positions.
      if (imageViewList.size <= position) {
        imageViewList.add(imageView)
      }

    }

  }
}
