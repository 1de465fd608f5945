/*
 * Fills featured cards from a list of Items. Each row loads the card image with Glide,
 * centre-cropped, and shows the title, category and points. Tapping the image sends the first
 * action's target to a CardItemListener. The mixedCategories flag decides whether the category
 * badge, gradient and title are shown at all; when it is false they are hidden and the title is
 * cleared. Rows are recycled, so each branch sets visibility, text and background explicitly
 * instead of relying on layout defaults.
 */
package com.evtetec.studios.dmr.view.featured

import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.evtetec.studios.dmr.R
import com.evtetec.studios.dmr.model.dmrApi.Items

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import android.graphics.drawable.Drawable

import org.jetbrains.anko.sdk27.coroutines.onClick

import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.backgroundResource

/**
 * The list and the mixedCategories flag are fixed at construction, so every row takes the same
 * display branch.
 */
class CardItemsRecyclerViewAdapter(
        private val mValues: List<Items>,private val mixedCategories: Boolean,
        private val itemListener: CardItemListener
) : RecyclerView.Adapter<CardItemsRecyclerViewAdapter.ViewHolder>() {

    fun interface CardItemListener {
        fun onItemClicked(id: String)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from (parent.context)
                .inflate (R.layout.item_featured_card, parent, false)
        return ViewHolder (v)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = mValues[position]
        val itemCardImage: RequestBuilder<Drawable> = Glide.with(holder.mView.context)
                .load(item.image.cardUrl)
                .centerCrop()
        itemCardImage.transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
        itemCardImage.into(holder.mView.findViewById<ImageView>(R.id.iv_regular_card_background))
        holder.mView.findViewById<TextView>(R.id.tv_title).text=item.title
        holder.mView.findViewById<TextView>(R.id.tv_card_category).text=item.category
        // Positive points show a formatted points label; zero or negative points hide it.
        if(item.points >0){
            holder.mView.findViewById<TextView>(R.id.tv_points).visibility=View.VISIBLE
            holder.mView.findViewById<TextView>(R.id.tv_points).text=holder.mView.context
                    .getString(R.string.featured_card_item_points, item.points)

        }else{
            holder.mView.findViewById<TextView>(R.id.tv_points).visibility=View.GONE
        }

        // Exactly zero points gives the category badge a corner-shaped background; any other
        // value, negative included, paints it solid green.
        if (item.points == 0) {
            holder.mView.findViewById<TextView>(R.id.tv_card_category)
                    ?.let { it.backgroundResource = R.drawable.shape_hero_item_points_bottom_right_corner
                    }
        } else {
            holder.mView.findViewById<TextView>(R.id.tv_card_category)
                    ?.let { it.backgroundColor = ContextCompat.getColor(holder.mView.context, R.color.disneyGreen)
                    }
        }
        // In mixed mode the badge, gradient and title are hidden first and restored below only
        // when the item has a category.
        if(mixedCategories) {
            holder.mView.findViewById<TextView>(R.id.tv_card_category)
                    .takeIf { it != null }.apply {
                        this?.visibility = View.GONE
                    }
            holder.mView.findViewById<FrameLayout>(R.id.fl_gradient).visibility=View.GONE
            holder.mView.findViewById<TextView>(R.id.tv_title).text = ""
            item.category.takeIf { it != null }?.apply {
                holder.mView.findViewById<TextView>(R.id.tv_card_category)
                        .takeIf { it != null }.apply {
                            this?.visibility = View.VISIBLE
                        }
                // Upper-casing makes the match case-insensitive; e.g. "earn" gives green, "Watch"
                // and "play" light red, "redeem" purple, and any other text blue.
                val color = when (this.toUpperCase()) {
                    "EARN" -> R.color.disneyGreen
                    "WATCH" -> R.color.disneyLightRed
                    "PLAY" -> R.color.disneyLightRed
                    "REDEEM" -> R.color.disneyPurple
                    else -> R.color.disneyBlue
                }
                // SRC_ATOP tints the badge's current background, keeping its shape but replacing
                // its colour, so this overrides the green or corner background chosen above.
                holder.mView.findViewById<TextView>(R.id.tv_card_category).background
                        .setColorFilter(ContextCompat.getColor(holder.mView.context, color), PorterDuff.Mode.SRC_ATOP)
                holder.mView.findViewById<TextView>(R.id.tv_title).text=item.title
                holder.mView.findViewById<FrameLayout>(R.id.fl_gradient).visibility=View.VISIBLE
            }
        }else{
            holder.mView.findViewById<TextView>(R.id.tv_card_category).takeIf { it != null }.apply {
                this?.visibility = View.GONE
            }
            holder.mView.findViewById<FrameLayout>(R.id.fl_gradient).visibility=View.GONE
            holder.mView.findViewById<TextView>(R.id.tv_title).text=""
        }

        // pass the target of the card's action to the listener on click
        holder.mView.findViewById<ImageView>(R.id.iv_regular_card_background).onClick { v ->
            item.actions?.let {
                // Only the first action counts; a null action list, an empty list or a null target
                // produces no callback.
                it.firstOrNull()?.target?.let {
                    itemListener.onItemClicked(it)
                }
            }
        }
    }

    override fun getItemCount(): Int = mValues.size

    inner class ViewHolder(val mView: View) : RecyclerView.ViewHolder(mView) {
        override fun toString(): String {
            return ""
        }
    }
}
