/*
 * Draws a horizontal progress bar with a filled circle riding along it and the percentage in white
 * bold text. onDraw first lets ProgressBar draw the track. It then places the circle at a clamped
 * fraction of the view width and draws the label at the unclamped fraction. Both paints are set up
 * once in init and reused on every draw.
 */
package com.evtetec.studios.dmr.view.downloads

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.text.TextPaint
import android.util.AttributeSet
import android.widget.ProgressBar

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.evtetec.studios.dmr.R

class DownloadProgressSeekBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.progressBarStyleHorizontal) : ProgressBar(context, attrs, defStyleAttr) {
    private var mThumbSize: Int = 0
    private val mTextPaintNumber: TextPaint = TextPaint()
    private val mProgressPaint: Paint = Paint()

    init {
        mTextPaintNumber.color = Color.WHITE
        mTextPaintNumber.textSize = 24f
        mTextPaintNumber.typeface = ResourcesCompat.getFont(context, R.font.montserrat_bold)
        mTextPaintNumber.textAlign=Paint.Align.CENTER
        mProgressPaint.style = Paint.Style.FILL_AND_STROKE
        mProgressPaint.color = ContextCompat.getColor(context, R.color.disneyLightRed)

    }

    @Synchronized
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        mProgressPaint.strokeWidth=1f
        // keep the circle inside the bar at both ends
        var circleProgress = progress.toFloat()
        // Clamping to 5..94 keeps the circle's centre away from the extreme ends; with max 100 and
        // progress 98 the circle sits at 94% of the width.
        if (progress > 94) {
            circleProgress = 94f
        } else if (progress < 5) {
            circleProgress = 5f
        }
        // Fraction of max times the full width, plus left padding; e.g. max 100, progress 50,
        // width 400 and padding 0 give x = 200.
        val circleX = circleProgress / max * width + paddingLeft
        canvas.drawCircle(circleX, height.toFloat()/2, height.toFloat()/2, mProgressPaint)

        val thumbBounds = Rect()// the thumb bounds
        val pText = "${progress}%"
        val bounds = Rect()// the text bounds
        mTextPaintNumber.getTextBounds(pText, 0, pText.length, bounds)
        val pv = 0
        val pb = 0

        val availableWidth = width - pv - pb
        val scale = progress.toFloat() / max.toFloat()
        var xText = pv + availableWidth * scale + mThumbSize * (.5f - scale)

        // offset by half the thumb width; the text paint is centre-aligned
        xText += thumbBounds.width() / 2f
        val yText = height / 2f + bounds.height() / 2f
        // Progress of 5 or less draws no label, only the circle.
        if(progress>5) {
            canvas.drawText(pText, xText, yText, mTextPaintNumber)
        }
    }
}
