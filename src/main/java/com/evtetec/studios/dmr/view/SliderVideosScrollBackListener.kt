package com.evtetec.studios.dmr.view

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evtetec.studios.dmr.R

class SliderVideosScrollBackListener(val holder: NorthstarRecyclerViewAdapter.SliderVideosViewHolder,
                                     val horizontalLayoutManager: LinearLayoutManager)
    : View.OnClickListener {
    override fun onClick(v: View?) {
        // A positive b2() is the target as is, with nothing subtracted, e.g. 3 scrolls to 3; zero
        // or below falls back to position 0.
        if (horizontalLayoutManager.b2() > 0) {
            holder._view.findViewById<RecyclerView>(R.id.recycler_view_video_slider_list).smoothScrollToPosition(
                horizontalLayoutManager.b2()
            )
        } else {
            holder._view.findViewById<RecyclerView>(R.id.recycler_view_video_slider_list).smoothScrollToPosition(0)

        }
    }
}
