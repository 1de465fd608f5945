/*
 * Decorates a horizontal RecyclerView. getItemOffsets reserves a band under every card and side
 * insets on the end cards, and onDrawOver then paints the indicator lines into that band after the
 * children are drawn.
 */
package com.evtetec.studios.dmr.view

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws one short line per item under a horizontal list of cards itemWidth wide, the line of the
 * first visible item in white and the others in grey. The centring of the cards in a screen
 * screenWidth wide leaves the space of the bottom margin for the lines.
 */
class LinePagerIndicatorDecoration(private val screenWidth: Int, private val itemWidth: Int) : RecyclerView.ItemDecoration() {

    /**
     * In pixels; the same value is the bottom inset reserved under each card and the height of the
     * band the lines are centred in.
     */
    private val indicatorHeight = 40
    private val lineLength = 24f
    private val linePadding = 12f
    /**
     * One Paint is reused for every line, so each line must set its colour before drawing.
     */
    private val paint = Paint().apply {
        strokeWidth = 4f
        isAntiAlias = true
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        val count = parent.adapter?.itemCount ?: return
        if (count == 0) return
        // For 3 items: 3 × 24 + 2 × 12 = 96, so in a list 1080 wide the lines start at x = 492.
        val totalLength = lineLength * count + linePadding * (count - 1)
        val startX = (parent.width - totalLength) / 2f
        val y = parent.height - indicatorHeight / 2f
        // Without a LinearLayoutManager this is NO_POSITION, so no line is white.
        val active = (parent.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: RecyclerView.NO_POSITION
        for (i in 0 until count) {
            val x = startX + i * (lineLength + linePadding)
            paint.color = if (i == active) Color.WHITE else Color.GRAY
            c.drawLine(x, y, x + lineLength, y, paint)
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        outRect.bottom = indicatorHeight
        // The first and last card are moved in so that they can stand in the middle of the screen.
        val side = ((screenWidth - itemWidth) / 2).coerceAtLeast(0)
        val position = parent.getChildAdapterPosition(view)
        if (position == 0) outRect.left = side
        // With a single item, position 0 is both first and last and gets both insets.
        if (position == (parent.adapter?.itemCount ?: 0) - 1) outRect.right = side
    }
}
