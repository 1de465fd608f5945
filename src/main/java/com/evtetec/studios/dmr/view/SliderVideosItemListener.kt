/*
 * Forwards a slider card's video click to the owning adapter's action listener, passing the URL
 * and the possibly null id unchanged.
 */
package com.evtetec.studios.dmr.view

import com.evtetec.studios.dmr.view.movies.SliderVideosRecyclerViewAdapter

class SliderVideosItemListener(val holder: NorthstarRecyclerViewAdapter.SliderVideosViewHolder) : SliderVideosRecyclerViewAdapter.CardItemListener {
    override fun onVideoClick(url: String, id: String?) {
        holder.adapter.actionListener.onUrlClicked(url, id)
    }
}
