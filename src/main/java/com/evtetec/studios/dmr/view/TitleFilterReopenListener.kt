package com.evtetec.studios.dmr.view

import android.view.View

/**
 * Same onFilterClick call as TitleFilterOpenListener; keep both in step.
 */
class TitleFilterReopenListener(val holder: NorthstarRecyclerViewAdapter.TitleFilterComponentViewHolder) : View.OnClickListener {
    override fun onClick(v: View?) {
        holder.adapter.actionListener.onFilterClick()
    }
}
