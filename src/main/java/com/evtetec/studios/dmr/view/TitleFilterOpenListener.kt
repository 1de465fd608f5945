package com.evtetec.studios.dmr.view

import android.view.View

/**
 * Open and reopen both call onFilterClick, so the action listener cannot tell them apart.
 */
class TitleFilterOpenListener(val holder: NorthstarRecyclerViewAdapter.TitleFilterComponentViewHolder) : View.OnClickListener {
    override fun onClick(v: View?) {
        holder.adapter.actionListener.onFilterClick()
    }
}
