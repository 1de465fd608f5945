package com.evtetec.studios.dmr.view.movies.showtimes.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A child row of an [com.evtetec.studios.dmr.view.movies.showtimes.ExpandableRecyclerViewAdapter].
 */
abstract class ChildViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
