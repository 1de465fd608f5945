/*
 * Binds a list of Items into featured cards for a RecyclerView. onCreateViewHolder inflates the
 * card layout, and onBindViewHolder loads the image with Glide, fills in the title, category and
 * points, colors the category label and wires the click. A click passes the first action's target
 * to the CardItemListener supplied by the caller. mValues is only read by position, so the item
 * count is its size.
 */
package com.evtetec.studios.dmr.view.movies

import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.evtetec.studios.dmr.R
import com.evtetec.studios.dmr.model.dmrApi.Items

import kotlinx.android.synthetic.main.item_featured_card.view.*

import org.jetbrains.anko.sdk27.coroutines.onClick

class SliderCardsRecyclerViewAdapter(
    private var mValues: List<Items>,
    private var itemListener: CardItemListener
) :
    RecyclerView.Adapter<SliderCardsRecyclerViewAdapter.ViewHolder>() {

    inner class ViewHolder(val mView: View) : RecyclerView.ViewHolder(mView) {
        override fun toString(): String {
            return ""
        }
    }

    interface CardItemListener {
        fun onCardClick(target: String)
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val movies: Items = mValues[position]
        Glide.with(holder.mView.context).load(movies.image.url)
            .centerCrop()
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(holder.mView.iv_regular_card_background)

        holder.mView.tv_title.text = movies.title
        holder.mView.tv_card_category.text = movies.category

        // Visibility is set in both branches because holders are recycled, so a row with points
        // shown after one without would otherwise stay hidden. Zero or negative points hide the
        // label.
        if (movies.points > 0) {
            holder.mView.tv_points.visibility = View.VISIBLE
            holder.mView.tv_points.text = holder.mView.context.getString(R.string.featured_card_item_points, movies.points)
        } else {
            holder.mView.tv_points.visibility = View.GONE
        }

        // Only exactly zero points gets the corner shape. Negative points fall through to the
        // solid green background, like positive ones.
        if (movies.points == 0) {
            holder.mView.tv_card_category?.setBackgroundResource(R.drawable.shape_hero_item_points_bottom_right_corner)
        }
        else {
            holder.mView.tv_card_category?.setBackgroundColor(ContextCompat.getColor(holder.mView.context, R.color.disneyGreen))
        }
        // The category label is only tinted when the item has a category
        if (movies.category != null) {
            // Matching is on the upper-cased category, so "earn" and "Earn" both pick green. WATCH
            // and PLAY share light red, and any other category picks blue.
            val pushCategoryColor =
                    when (movies.category?.toUpperCase()) {
                        "WATCH" -> R.color.disneyLightRed
                        "EARN" -> R.color.disneyGreen
                        "REDEEM" -> R.color.disneyPurple
                        "PLAY" -> R.color.disneyLightRed
                        else -> {
                            R.color.disneyBlue
                        }
                    }

            // SRC_ATOP tints whichever background was set just above, keeping its shape while
            // replacing its color.
            holder.mView.tv_card_category.background.setColorFilter(
                ContextCompat.getColor(
                    holder.mView.context,
                    pushCategoryColor
                ), PorterDuff.Mode.SRC_ATOP
            )
        }
        holder.mView.onClick {
            // Only the first action is used. A null or empty action list, or a null target, makes
            // the click do nothing.
            movies.actions?.firstOrNull()?.target?.let { itemListener.onCardClick(it) }
        }


    }

    override fun getItemCount(): Int {
        return mValues.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_featured_card, parent, false)

        return ViewHolder(view)

    }

}
