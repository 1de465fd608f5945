package com.evtetec.studios.dmr.view

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evtetec.studios.dmr.R

class SliderCardsScrollBackListener(val holder: NorthstarRecyclerViewAdapter.SliderCardsViewHolder,
                                    val horizontalLayoutManager: LinearLayoutManager) :
        View.OnClickListener  {
    override fun onClick(v: View?) {
        // Only a positive b2() is stepped back by one, e.g. 3 scrolls to 2; zero or below falls
        // back to position 0, so the target is never negative.
        if (horizontalLayoutManager.b2() > 0) {
            holder._view.findViewById<RecyclerView>(R.id.recycler_view_slider_list).smoothScrollToPosition(
                horizontalLayoutManager.b2() - 1
            )
        } else {
            holder._view.findViewById<RecyclerView>(R.id.recycler_view_slider_list).smoothScrollToPosition(0)

        }
    }
}
