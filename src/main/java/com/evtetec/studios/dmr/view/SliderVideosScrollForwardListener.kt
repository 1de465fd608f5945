package com.evtetec.studios.dmr.view

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evtetec.studios.dmr.R

class SliderVideosScrollForwardListener(val holder: NorthstarRecyclerViewAdapter.SliderVideosViewHolder,
                                        val horizontalLayoutManager: LinearLayoutManager)
    : View.OnClickListener {
    override fun onClick(v: View?) {
        // Scrolls to f2() itself with no offset added, e.g. 4 scrolls to 4.
        holder._view.findViewById<RecyclerView>(R.id.recycler_view_video_slider_list).smoothScrollToPosition(
            horizontalLayoutManager.f2()
        )
    }
}
