/*
 * Turns a list of Items into onboarding hero cards in a RecyclerView. Each bind loads the item's
 * image URL into the card background with Glide, using a cross-fade and center crop. It shows the
 * first action's display value as the call-to-action text. It also wires a card click that passes
 * that action's target to the FeaturedItemListener.
 */
package com.evtetec.studios.dmr.view.featured

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evtetec.studios.dmr.R
import com.evtetec.studios.dmr.model.dmrApi.Items
import com.google.android.material.card.MaterialCardView
import com.bumptech.glide.Glide
import org.jetbrains.anko.sdk27.coroutines.onClick

/**
 * [OnboardingRecyclerViewAdapter]
 *
 * The [OnboardingRecyclerViewAdapter] provides views for the onboarding [RecyclerView].
 */

class OnboardingRecyclerViewAdapter(
    private val mValues: List<Items>,
    private val itemListener: FeaturedItemListener
) : RecyclerView.Adapter<OnboardingRecyclerViewAdapter.ViewHolder>() {


    /**
     * A fun interface, so callers can pass a lambda that receives the clicked action's target.
     */
    fun interface FeaturedItemListener {
        fun onItemAction(target: String)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_hero_onboarding, parent, false)
        return ViewHolder(view)

    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = mValues[position]

        // Use Glide to Render the Image from a URL
        Glide.with(holder.mView.context)
            .load(item.image.url)
            .apply { transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade()) }
            .centerCrop()
            .into((holder.mView.findViewById(R.id.iv_background) as ImageView))

        // Bind the call-to-action text
        val cta = holder.mView.findViewById(R.id.tv_cta_button) as TextView
        // When actions is null or empty this is null, which clears any text left over from a
        // recycled view.
        val text = item.actions?.firstOrNull()?.displayValue
        cta.text = text

        val container = holder.mView.findViewById(R.id.card_onboarding_item) as MaterialCardView
        // A click does nothing when the item has no action or the first action has no target.
        container.onClick { item.actions?.firstOrNull()?.target?.let { itemListener.onItemAction(it) } }


    }

    override fun getItemCount(): Int = mValues.size

    inner class ViewHolder(val mView: View) : RecyclerView.ViewHolder(mView) {
        override fun toString(): String {
            return ""
        }
    }

}
