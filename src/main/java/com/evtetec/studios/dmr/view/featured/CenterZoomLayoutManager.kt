/*
 * A horizontal LinearLayoutManager that shrinks each child and fades its views tagged "tag_fade"
 * as the child moves away from the centre. Every scroll recomputes scale and alpha for the visible
 * children. Each layout pass does the same through a zero-pixel scroll. Unless hero is set,
 * padding lets the first and last items reach the centre.
 */
package com.evtetec.studios.dmr.view.featured

import android.content.Context
import android.widget.LinearLayout

import androidx.core.view.forEach
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class CenterZoomLayoutManager(
        context: Context,
        orientation: Int,
        reverseLayout: Boolean,
        private val parentWidth: Int,
        private val itemWidth: Int,
        private val hero: Boolean
) :
    LinearLayoutManager(context, orientation, reverseLayout) {
    private val mShrinkAmount = 0.15f
    private val mShrinkDistance = 0.9f
    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        super.onLayoutChildren(recycler, state)
        // Scrolling by zero applies the scaling right after layout, before any user scroll.
        scrollHorizontallyBy(0, recycler, state)
    }

    override fun getPaddingLeft(): Int {
        return if(hero) {
            super.getPaddingLeft()
        }else{
            // Half the free width on each side; e.g. parent 1080 and item 600 give 240.
            Math.round(parentWidth / 2f - itemWidth / 2f)
        }
    }

    override fun getPaddingRight(): Int {
        return if(hero){
            parentWidth-itemWidth-getPaddingLeft()
            }else{
        getPaddingLeft()
            }
    }

    override fun scrollHorizontallyBy(
        dx: Int,
        recycler: RecyclerView.Recycler?,
        state: RecyclerView.State?
    ): Int {
        return if (getOrientation() == RecyclerView.HORIZONTAL) {
            val scrolled = super.scrollHorizontallyBy(dx, recycler, state)
            // shrink children by their distance from the centre and fade tagged views with them
            val mid = getWidth() / 2f
            val d0 = mShrinkDistance * mid
            val d1 = 1f - mShrinkAmount
            for (i in 0 until getChildCount()) {
                val child = getChildAt(i)!!
                val childMid = (getDecoratedRight(child) + getDecoratedLeft(child)) / 2f
                val d = Math.min(d0, Math.abs(mid - childMid))
                // Falls linearly from 1 at the centre to 0.85 at 0.9 of half the width; e.g. width
                // 1000, child centre 725 gives scale 0.925.
                val scale = 1f + (d1 - 1f) * (d - 0) / (d0 - 0)
                child.scaleX = scale
                child.scaleY = scale
                // Maps scale 0.85..1 to alpha 0..1 (0.925 gives 0.5); above 0.84 it snaps to fully
                // opaque.
                var alpha = 0 + (scale - (1 - mShrinkAmount)) * (1f / (1 - (1 - mShrinkAmount)))
                if(alpha>0.84){
                    alpha=1f
                }
                (child as LinearLayout).forEach {
                    if(it!=null && it.tag=="tag_fade"){
                        it.alpha=alpha
                    }

                }
            }
            scrolled
        } else {
            0
        }
    }
}
