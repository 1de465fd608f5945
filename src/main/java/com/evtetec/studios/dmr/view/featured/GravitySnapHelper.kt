/*
 * Overrides the two LinearSnapHelper hooks: findSnapView picks the item to align, and
 * calculateDistanceToFinalSnap gives how far to scroll it. Only the horizontal axis is handled, so
 * a vertical layout gets a distance of zero. snapToPadding is read on every calculation, so a
 * change takes effect at the next snap.
 */
package com.evtetec.studios.dmr.view.featured

import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Snaps the first (Gravity.START) or last (Gravity.END) visible item of a horizontal list to the
 * list's edge, or to its padding when snapToPadding is set. With snapLastItem false the last item
 * is left where it stops.
 */
class GravitySnapHelper(private val gravity: Int, private val snapLastItem: Boolean) : LinearSnapHelper() {

    private var snapToPadding = false

    fun setSnapToPadding(snapToPadding: Boolean) {
        this.snapToPadding = snapToPadding
    }

    override fun calculateDistanceToFinalSnap(layoutManager: RecyclerView.LayoutManager, targetView: View): IntArray {
        val out = IntArray(2)
        if (layoutManager.canScrollHorizontally()) {
            val helper = OrientationHelper.createHorizontalHelper(layoutManager)
            // For END, the target's decorated end moves to the list end or the end padding; for
            // START, its start moves to zero or the start padding. For example, a start at 30 with
            // padding 16 and snapToPadding set gives a scroll of 14.
            out[0] = if (gravity == Gravity.END) {
                helper.getDecoratedEnd(targetView) - if (snapToPadding) helper.endAfterPadding else helper.end
            } else {
                helper.getDecoratedStart(targetView) - if (snapToPadding) helper.startAfterPadding else 0
            }
        }
        return out
    }

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
        // Layout managers that are not LinearLayoutManager fall back to the default centre snap.
        val linear = layoutManager as? LinearLayoutManager ?: return super.findSnapView(layoutManager)
        val first = if (gravity == Gravity.END) linear.findLastVisibleItemPosition() else linear.findFirstVisibleItemPosition()
        val last = linear.findLastCompletelyVisibleItemPosition()
        if (first == RecyclerView.NO_POSITION) return null
        // At the end of the list the last item stays in view unless it is snapped itself.
        if (!snapLastItem && last == linear.itemCount - 1) return null
        val helper = OrientationHelper.createHorizontalHelper(layoutManager)
        val view = linear.findViewByPosition(first) ?: return null
        // An edge item more than half out of view gives way to its inner neighbour.
        val step = if (gravity == Gravity.END) -1 else 1
        // The number of pixels of the edge item still inside the list.
        val shown = if (gravity == Gravity.END) helper.end - helper.getDecoratedStart(view) else helper.getDecoratedEnd(view)
        // An item 200 wide with 80 showing gives way to its neighbour, and one with 100 showing is
        // kept. The item is also kept when it has no neighbour.
        return if (shown >= helper.getDecoratedMeasurement(view) / 2 || first + step !in 0 until linear.itemCount) view
        else linear.findViewByPosition(first + step)
    }
}
