/*
 * On every click, calls onFilterApply on the owning adapter's action listener and ignores the
 * clicked view.
 */
package com.evtetec.studios.dmr.view

import android.view.View

class TitleFilterApplyListener(val holder: NorthstarRecyclerViewAdapter.TitleFilterComponentViewHolder) : View.OnClickListener {
    override fun onClick(v: View?) {
        holder.adapter.actionListener.onFilterApply()
    }
}
