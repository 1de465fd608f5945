package com.evtetec.studios.dmr.view

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evtetec.studios.dmr.R

class SliderCardsScrollForwardListener(val holder: NorthstarRecyclerViewAdapter.SliderCardsViewHolder,
                                       val horizontalLayoutManager: LinearLayoutManager)
    : View.OnClickListener {
    /**
     * The target is one past f2(), e.g. 4 scrolls to 5.
     */
    override fun onClick(v: View?) {
        holder._view.findViewById<RecyclerView>(R.id.recycler_view_slider_list).smoothScrollToPosition(
            horizontalLayoutManager.f2() + 1
        )
    }
}
