/*
 * Binds items into cards that show each item's hero image and title. Glide center-crops the hero
 * image and fades it in. Tapping a card hands the item's whole actions list to CardItemListener,
 * not a single target. The listener is called only when the first action has a target.
 */
package com.evtetec.studios.dmr.view.movies

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evtetec.studios.dmr.R
import com.evtetec.studios.dmr.model.dmrApi.Actions
import com.evtetec.studios.dmr.model.dmrApi.Items
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import org.jetbrains.anko.sdk27.coroutines.onClick

class SliderBuyNowRecyclerViewAdapter(
    private val mValues: List<Items>,
    private val itemListener: CardItemListener
) : RecyclerView.Adapter<SliderBuyNowRecyclerViewAdapter.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = mValues[position]
        // Uses the hero image rather than the poster that the movie rows load.
        val imageUrl = item.image.heroUrl
        val requestBuilder = Glide
            .with(holder.mView.context)
            .load(imageUrl).centerCrop()
        requestBuilder.transition(DrawableTransitionOptions.withCrossFade())
        requestBuilder.into(holder.mView.findViewById<ImageView>(R.id.iv_buy_now_image))
        holder.mView.findViewById<TextView>(R.id.tv_buy_now_title).text = item.title

        // Click handler that runs as a coroutine
        holder.mView.onClick {
            item?.actions?.let {
                // The target is only a gate: for two actions whose first has a target, the
                // listener receives both actions.
                it.firstOrNull()?.target?.let {
                    itemListener.onCardItemClick(item.actions)
                }
            }
        }

    }

    override fun getItemCount() = mValues.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_buy_now, parent, false)
        return ViewHolder(view)
    }

    inner class ViewHolder(val mView: View) : RecyclerView.ViewHolder(mView) {

        override fun toString() = ""
    }

    /**
     * The parameter is nullable, though the call above passes it only after actions has been
     * checked non-null.
     */
    fun interface CardItemListener {
        fun onCardItemClick(list: List<Actions>?)
    }
}
