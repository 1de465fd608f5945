/*
 * Shows a list of Items as hero cards inflated from item_hero. Binding fills each card in place:
 * it loads the image with Glide, tints the category label, sets the title, and shows a
 * call-to-action button for the first action. A tap passes that first action's target to the
 * FeaturedItemListener, which decides what to do with it.
 */
package com.evtetec.studios.dmr.view.featured

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.evtetec.studios.dmr.R
import com.evtetec.studios.dmr.model.dmrApi.Items
import org.jetbrains.anko.sdk27.coroutines.onClick

/**
 * The list is kept as given, so getItemCount and onBindViewHolder read from the same list by
 * position.
 */
class FeaturedRecyclerViewAdapter(
    private val mValues: List<Items>,
    private val itemListener: FeaturedItemListener
) : androidx.recyclerview.widget.RecyclerView.Adapter<FeaturedRecyclerViewAdapter.ViewHolder>() {


    /**
     * Page Action Listener Interface for Featured Items
     */
    fun interface FeaturedItemListener {
        /**
         * Fired when the featured item is tapped
         * @param actionTarget the action target of featured item to handle accordingly
         */
        fun onItemAction(actionTarget: String)
    }


    inner class ViewHolder(val mView: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(mView) {

        override fun toString(): String {
            return ""
        }
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = mValues[position]

        // Load the hero image
        Glide.with(holder.mView.context)
            .load(item.image.url)
            .transition(DrawableTransitionOptions.withCrossFade())
            .centerCrop()
            .into(holder.mView.findViewById<ImageView>(R.id.iv_background))

        // Update card label background when no points are shown
        if (item.points == 0) {
            // This swap runs before the category tint below, so a zero-points card gets the tint
            // over the corner-shaped background.
            val categoryLabelTV = holder.mView.findViewById<TextView>(R.id.tv_card_category)
            categoryLabelTV?.setBackgroundResource(R.drawable.shape_hero_item_points_bottom_right_corner)
        }

        // Hero Category
        item.category?.let { category ->
            var categoryColor = when (category.uppercase()) {
                "EARN" -> R.color.disneyGreen
                "WATCH" -> R.color.disneyLightRed
                "REDEEM" -> R.color.disneyPurple
                "PLAY" -> R.color.disneyLightRed
                else -> R.color.disneyBlue
            }

            // change the color of the category label
            val categoryLabel = holder.mView.findViewById<TextView>(R.id.tv_card_category)
            // For example, "watch" becomes "WATCH" and maps to disneyLightRed, the same color as
            // "PLAY", while an unknown category falls back to disneyBlue. SRC_ATOP paints the
            // color only where the background drawable is already drawn, so its shape stays. If
            // the category is null, the label is not tinted.
            categoryLabel?.background?.setColorFilter(
                ContextCompat.getColor(holder.mView.context, categoryColor),
                android.graphics.PorterDuff.Mode.SRC_ATOP
            )
        }

        // On Click
        holder.mView.onClick {
            // Only the first action is used. With no actions, or a null target, a tap does
            // nothing. Each bind replaces the click handler, so a recycled view reports its
            // current item.
            item.actions?.firstOrNull()?.target?.let { actionTarget-> itemListener.onItemAction(actionTarget) }
        }

        // Title
        val itemTitle = holder.mView.findViewById<TextView>(R.id.textview_title)
        itemTitle.text = item.title

        // CTA
        val ctaButton = holder.mView.findViewById<TextView>(R.id.btn_hero_cta)
        // The button is hidden first so a recycled card does not keep a button from its previous
        // item. The lines below show it again only when actions is non-empty.
        ctaButton.visibility = View.GONE

        if (!item.actions.isNullOrEmpty()) {
            val displayValue = item.actions?.firstOrNull()?.displayValue
            ctaButton.visibility = View.VISIBLE
            ctaButton.text = item.actions?.firstOrNull()?.displayValue
        }
    }


    /**
     * attachToRoot is false because RecyclerView attaches the returned view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_hero, parent, false)
        return ViewHolder(view)
    }


    override fun getItemCount(): Int = mValues.size
}
