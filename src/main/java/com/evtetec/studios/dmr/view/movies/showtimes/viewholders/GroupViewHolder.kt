/*
 * Passes taps on the row to the adapter-set onGroupClick; the expand and collapse hooks do nothing
 * until a subclass overrides them.
 */
package com.evtetec.studios.dmr.view.movies.showtimes.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A group row of an [com.evtetec.studios.dmr.view.movies.showtimes.ExpandableRecyclerViewAdapter]:
 * a tap on it expands or collapses the group, and the holder is told which.
 */
abstract class GroupViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    internal var onGroupClick: ((Int) -> Unit)? = null

    init {
        itemView.setOnClickListener {
            // A tap on a row with no current position, reported as NO_POSITION, is dropped.
            if (adapterPosition != RecyclerView.NO_POSITION) onGroupClick?.invoke(adapterPosition)
        }
    }

    open fun onExpanded() {}

    open fun onCollapsed() {}
}
