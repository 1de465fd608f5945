/*
 * Shows video Items as thumbnails with titles in a RecyclerView and reports taps to a
 * CardItemListener supplied by the caller. onCreateViewHolder inflates the video row, and
 * onBindViewHolder loads the thumbnail with Glide and sets the title and the click handler. The
 * list passed in is only read by position.
 */
package com.evtetec.studios.dmr.view.movies

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.evtetec.studios.dmr.R
import com.evtetec.studios.dmr.model.dmrApi.Items

import kotlinx.android.synthetic.main.item_video.view.*

class SliderVideosRecyclerViewAdapter(
    private val mValues: List<Items>,
    private val itemListener: CardItemListener
) : androidx.recyclerview.widget.RecyclerView.Adapter<SliderVideosRecyclerViewAdapter.ViewHolder>() {

    interface CardItemListener {
        fun onVideoClick(target: String, activityId: String?)
    }

    inner class ViewHolder(val mView: View) : RecyclerView.ViewHolder(mView) {
        override fun toString(): String {
            return ""
        }
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = mValues[position]

        // The thumbnail is loaded from image.videoThumbnailUrl, not image.url as in the card slider.
        Glide.with(holder.mView.context)
            .load(item.image.videoThumbnailUrl)
            .centerCrop()
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(holder.mView.iv_video_image)

        holder.mView.tv_video_title.text = item.title

        // A new listener is set on each bind, so a recycled view reports the item now at its
        // position, not the one it held before.
        holder.mView.setOnClickListener {
            // The first action's target must be non-null for the listener to fire. Its activityId
            // is passed along even when null, since the callback takes a nullable value.
            item.actions?.firstOrNull()?.target?.let {
                itemListener.onVideoClick(
                    it,
                    item.actions?.firstOrNull()?.activityId
                )
            }
        }

    }

    override fun getItemCount(): Int {
        return mValues.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_video, parent, false)

        return ViewHolder(view)
    }

}
