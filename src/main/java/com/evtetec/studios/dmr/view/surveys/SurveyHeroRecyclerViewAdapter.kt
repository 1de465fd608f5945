/*
 * Binds featured survey items to cards, cycling through three colour schemes by position. Each
 * card shows optional points and category and a title with its answered prefix stripped. Colours
 * and drawables are resolved once per ViewHolder when it is created and reused on every bind.
 * Tapping a card passes the target of the item's first action to FeaturedItemListener, and does
 * nothing if there is no such target.
 */
package com.evtetec.studios.dmr.view.surveys

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.evtetec.studios.dmr.R
import com.evtetec.studios.dmr.model.dmrApi.Items
import kotlinx.android.synthetic.main.item_hero_survey.view.*
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.sdk27.coroutines.onClick

class SurveyHeroRecyclerViewAdapter(
        private val mValues: List<Items>,
        private val itemListener: FeaturedItemListener
) : RecyclerView.Adapter<SurveyHeroRecyclerViewAdapter.ViewHolder>() {

    interface FeaturedItemListener {
        fun onAction(action:String)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_hero_survey, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = mValues[position]

        with(holder.mView){
            // A value of zero leaves the points label empty.
            if(item.points != 0) {
                // Non-zero points get a corner badge background and a formatted label; the else
                // branch clears both because RecyclerView reuses views and a recycled card would
                // otherwise keep a previous item's badge.
                tv_hero_item_points?.backgroundResource = R.drawable.shape_hero_item_points_bottom_right_corner
                tv_hero_item_points.text = context.getString(R.string.featured_card_item_points,item.points)
            } else {
                tv_hero_item_points?.background = null
                tv_hero_item_points?.text = ""
            }

            // A null category is written as empty text for the same reason, so a reused card never
            // shows another item's category.
            if(item.category != null){
                tv_hero_item_category.text = item.category
            } else {
                tv_hero_item_category.text = ""
            }

            // Position modulo 3 picks the scheme: position 4 gives 1, a gold card with a blue
            // title; gold and gray cards share one background drawable.
            when (position % 3) {
                0 -> {//BLUE card
                    card_survey.setCardBackgroundColor(holder.colorBlue)
                    textview_title.setTextColor(holder.colorGold)
                    iv_background.setImageDrawable(holder.mickeyOnBlue)
                }
                1 -> {//GOLD card
                    card_survey.setCardBackgroundColor(holder.colorGold)
                    textview_title.setTextColor(holder.colorBlue)
                    iv_background.setImageDrawable(holder.mickeyOnGoldGray)
                }
                2 -> {//GRAY card
                    card_survey.setCardBackgroundColor(holder.colorGray)
                    textview_title.setTextColor(holder.colorBlue)
                    iv_background.setImageDrawable(holder.mickeyOnGoldGray)
                }
            }

            // return@onClick leaves the handler without calling onAction when actions is null or
            // empty or the first target is null, so the listener only receives non-null targets.
            onClick {
                itemListener.onAction(
                    item.actions?.firstOrNull()?.target ?: return@onClick
                )
            }
        }

        // "Survey Answered: Park Hours" becomes "Park Hours"; if the phrase appears without the
        // trailing colon and space, substringAfter finds no delimiter and returns the whole title
        // unchanged.
        val title = if(item.title.contains("Survey Answered")){
            item.title.substringAfter("Survey Answered: ")
        } else {
            item.title
        }
        holder.mView.textview_title.text = title
    }

    override fun getItemCount(): Int = mValues.size

    /**
     * Colours and drawables are looked up in the constructor, so each holder loads them once
     * instead of on every onBindViewHolder call.
     */
    inner class ViewHolder(val mView: View) : RecyclerView.ViewHolder(mView) {
        val colorBlue = mView.context.resources.getColor(R.color.disneyBlue,null)
        val colorGold = mView.context.resources.getColor(R.color.disneyGold,null)
        val colorGray = mView.context.resources.getColor(R.color.disneyWhite,null)
        val mickeyOnBlue = mView.context.resources.getDrawable(R.drawable.ic_surveymickey_onblue,null)
        val mickeyOnGoldGray = mView.context.resources.getDrawable(R.drawable.ic_surveymickey_ongoldorgray,null)

        override fun toString(): String {
            return ""
        }
    }
}
