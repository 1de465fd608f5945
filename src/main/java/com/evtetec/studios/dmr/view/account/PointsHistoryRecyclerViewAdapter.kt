/*
 * Binds a list of activity history items, in list order, to rows of the item_points_history
 * layout, which MyRewardsFragment also uses. The row view is reached through ViewHolder.view, and
 * its child views are looked up again on every bind. Nothing here reports changes to the list, so
 * a different list needs a new adapter.
 */
package com.evtetec.studios.dmr.view.account

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.evtetec.studios.dmr.R
import com.evtetec.studios.dmr.model.dmrApi.CrowdTwistActivityHistoryItem
import com.evtetec.studios.dmr.model.dmrApi.formatDateAwarded
import kotlin.math.sign

/**
 * Shows one row per history item: date, signed point value and title.
 */
class PointsHistoryRecyclerViewAdapter(
    private val mList: List<CrowdTwistActivityHistoryItem>
) : RecyclerView.Adapter<PointsHistoryRecyclerViewAdapter.ViewHolder>() {

    // create new views
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        // inflates the item_points_history view
        // that is used to hold list item
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_points_history, parent, false)

        return ViewHolder(view)
    }

    // binds the list items to a view
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // RecyclerView asks only for positions below getItemCount, so position always indexes into
        // mList.
        val item = mList[position]

        // The date comes from the model's formatDateAwarded extension, not from raw fields.
        holder.view.findViewById<TextView>(R.id.tv_date).text = item.formatDateAwarded()

        // Int.sign is -1 only for negative values, so zero and positive counts share the blue
        // style. For example, 50 shows blue "50" and -20 shows purple "-20".
        if (item.numPoints.sign != -1) {
            // The raw Int is shown, so negative values keep their minus sign.
            holder.view.findViewById<TextView>(R.id.tv_points_value).text = item.numPoints.toString()
            // The color is set in both branches because rows are reused and would otherwise keep
            // the previous item's color.
            holder.view.findViewById<TextView>(R.id.tv_points_value)
                .setTextColor(ContextCompat.getColor(holder.view.context, R.color.disneyBlue))
        } else {
            holder.view.findViewById<TextView>(R.id.tv_points_value).text = item.numPoints.toString()
            holder.view.findViewById<TextView>(R.id.tv_points_value)
                .setTextColor(ContextCompat.getColor(holder.view.context, R.color.disneyPurple))
        }

        holder.view.findViewById<TextView>(R.id.tv_reward_title).text = item.title
    }

    // return the number of the items in the list
    override fun getItemCount(): Int {
        return mList.size
    }

    // Holds the view of a single list item
    inner class ViewHolder(private val mView: View) : RecyclerView.ViewHolder(mView) {

        /**
         * Exposes the row view so binding can look up its child views.
         */
        val view
            get() = mView

        /**
         * Returns an empty string, so logging a holder prints nothing about its row.
         */
        override fun toString(): String {
            return ""
        }
    }
}
