/*
 * Draws a horizontal wheel of ticks that the user drags sideways, keeping a signed scrollOffset
 * within ±maxScrollOffset and passing each applied move to a ScrollListener. onSizeChanged derives
 * the centre and the limit from the padded size. onDraw lays the ticks over a gradient, shifted by
 * the offset modulo their spacing, with a fixed middle line at centerX. Dragging does not update
 * scrollPercent, so a size change restores the last value given to setScrollPercent.
 */
package com.valvobex.wallpaper.ui.diy.crop.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.annotation.FloatRange
import androidx.core.content.ContextCompat
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R
import kotlin.math.abs

class HorizontalProgressWheelView(context: Context, attrs: AttributeSet?) : View(context, attrs, 0) {
    /**
     * onScrollStart precedes the first onScroll of a drag, onScroll gets the applied delta and
     * maxScrollOffset, and onScrollEnd follows each finger up.
     */
    interface ScrollListener {
        fun onScroll(delta: Float, totalDistance: Float)

        fun onScrollStart()

        fun onScrollEnd()
    }

    private val lineWidth: Int
    private val lineHeight: Int
    private val middleLineWidth: Float
    private val middleLineHeight: Int
    private val lineMargin: Int
    private val lineColor: Int
    private val centerLineColor: Int
    private val midLineColor: Int
    private val bgEdgeColor: Int
    private val bgCenterColor: Int
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var scrollListener: ScrollListener? = null
    private var lastTouchX = 0f
    private var isScrolling = false
    private var contentWidth = 0
    private var contentHeight = 0
    private var centerX = 0f
    private var centerY = 0f
    private var scrollOffset = 0f
    private var maxScrollOffset = 0f
    private var scrollPercent = 0f

    init {
        val densityLinePadding = context.resources.getDimensionPixelSize(
            R.dimen.ucrop_width_horizontal_wheel_progress_line
        )
        lineWidth = densityLinePadding
        lineHeight = context.resources
            .getDimensionPixelSize(R.dimen.ucrop_height_horizontal_wheel_progress_line)
        middleLineWidth = context.resources
            .getDimensionPixelSize(R.dimen.ucrop_width_middle_wheel_progress_line).toFloat()
        middleLineHeight = context.resources
            .getDimensionPixelSize(R.dimen.ucrop_height_middle_wheel_progress_line)
        lineMargin = context.resources
            .getDimensionPixelSize(R.dimen.ucrop_margin_horizontal_wheel_progress_line)
        lineColor = ContextCompat.getColor(context, R.color.crop_color_progress_wheel_line)
        centerLineColor = ContextCompat.getColor(context, R.color.crop_color_progress_wheel_center_line)
        midLineColor = ContextCompat.getColor(context, R.color.crop_color_progress_wheel_mid_line)
        bgEdgeColor = ContextCompat.getColor(context, R.color.crop_color_progress_wheel_bg_edge)
        bgCenterColor = ContextCompat.getColor(context, R.color.crop_color_progress_wheel_bg_center)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Counts the ticks that fit; the extra margin lets the last tick go without a trailing
        // gap. Content 300, tick 2, margin 10 give interval 12, 25 ticks, halfLines 6, used width
        // 290, and baseStartX 6 plus left padding.
        val paddedWidth = contentWidth + lineMargin
        val interval = lineWidth + lineMargin
        val totalLines = paddedWidth / interval
        // An odd count leaves one tick in the middle with equal numbers on each side.
        val oddTotalLines = if (totalLines % 2 == 0) totalLines - 1 else totalLines
        val halfLines = oddTotalLines / 4
        val usedWidth = oddTotalLines * lineWidth + (oddTotalLines - 1) * lineMargin
        val baseStartX = (contentWidth - usedWidth + lineWidth) / 2f + paddingLeft
        // Kotlin's % keeps the offset's sign, so ticks shift at most one interval: offset 30 adds
        // 6, offset -30 subtracts 6.
        val startX = baseStartX + scrollOffset % interval
        val viewWidth = width.toFloat()
        val midY = height / 2f
        // Edge colour at both ends and centre colour between stops placed where the faded ticks
        // end, mirrored about the middle.
        val gradient = LinearGradient(
            0f,
            midY,
            viewWidth,
            midY,
            intArrayOf(bgEdgeColor, bgCenterColor, bgCenterColor, bgEdgeColor),
            floatArrayOf(
                0f, (startX + interval * halfLines) / viewWidth, 1 - (startX + interval * halfLines) / viewWidth, 1f
            ),
            Shader.TileMode.REPEAT
        )
        linePaint.shader = gradient
        linePaint.style = Paint.Style.FILL
        canvas.drawRect(0f, 0f, viewWidth, height.toFloat(), linePaint)
        linePaint.shader = null
        val lineStartY = centerY - lineHeight / 2
        val lineEndY = centerY + lineHeight / 2
        for (i in 0 until oddTotalLines) {
            val lineX = startX + i * (lineWidth + lineMargin)
            // A tick takes centerLineColor when its x minus scrollOffset lies within lineMargin of
            // centerX.
            linePaint.color = if (abs(lineX - scrollOffset - centerX) < lineMargin) {
                centerLineColor
            } else {
                lineColor
            }
            when {
                // The first and last halfLines ticks fade toward the ends: with 25 ticks and
                // halfLines 6, ticks 0 and 24 get alpha 36 and tick 5 gets 218.
                i < halfLines -> linePaint.alpha = (255 * ((i + 1) / (halfLines + 1f))).toInt()
                i <= oddTotalLines - halfLines - 1 -> linePaint.alpha = 255
                else -> linePaint.alpha = (255 * ((oddTotalLines - i) / (halfLines + 1f))).toInt()
            }
            linePaint.style = Paint.Style.STROKE
            linePaint.strokeWidth = lineWidth.toFloat()
            canvas.drawLine(lineX, lineStartY.toFloat(), lineX, lineEndY.toFloat(), linePaint)
        }
        // The middle line ignores scrollOffset.
        linePaint.color = midLineColor
        linePaint.style = Paint.Style.STROKE
        linePaint.strokeWidth = middleLineWidth
        canvas.drawLine(
            centerX,
            centerY - middleLineHeight / 2,
            centerX,
            centerY + middleLineHeight / 2,
            linePaint
        )
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        contentWidth = w - paddingLeft - paddingRight
        contentHeight = h - paddingTop - paddingBottom
        centerX = contentWidth / 2f + paddingLeft
        centerY = contentHeight / 2f + paddingTop
        // Width 320 with 10px side padding gives content 300, centerX 160 and limit 158; the
        // offset is then rebuilt from scrollPercent.
        maxScrollOffset = centerX - lineWidth
        scrollOffset = scrollPercent * maxScrollOffset
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> lastTouchX = event.x
            MotionEvent.ACTION_MOVE -> {
                val distance = event.x - lastTouchX
                // Zero moves are ignored, and lastTouchX advances only when a move is applied.
                if (distance != 0f && abs(scrollOffset) <= maxScrollOffset) {
                    if (!isScrolling) {
                        isScrolling = true
                        scrollListener?.onScrollStart()
                    }
                    var delta = distance
                    // Clamps so the offset lands inside the limit: offset 150, limit 158 and a
                    // 20px drag give delta 8.
                    if (scrollOffset + delta > maxScrollOffset) {
                        delta = maxScrollOffset - scrollOffset
                    } else if (scrollOffset + delta < -maxScrollOffset) {
                        delta = -maxScrollOffset - scrollOffset
                    }
                    scrollOffset += delta
                    lastTouchX = event.x
                    scrollListener?.onScroll(delta, maxScrollOffset)
                    postInvalidate()
                }
            }

            MotionEvent.ACTION_UP -> {
                isScrolling = false
                // Sent on every up, even after a tap with no onScrollStart.
                scrollListener?.onScrollEnd()
            }
        }
        // Returning true for ACTION_DOWN keeps the later moves and the up coming to this view.
        return true
    }

    fun setScrollingListener(scrollListener: ScrollListener) {
        this.scrollListener = scrollListener
    }

    fun setScrollPercent(
        @FloatRange(
            from = -1.0, to = 1.0
        ) scrollPercent: Float
    ) {
        // Values outside -1..1 are dropped, not clamped. Before layout maxScrollOffset is 0, so
        // the value is only stored and onSizeChanged applies it; 0.5 with limit 158 then gives
        // offset 79.
        if (scrollPercent < -1 || scrollPercent > 1) {
            return
        }
        this.scrollPercent = scrollPercent
        if (maxScrollOffset > 0) {
            scrollOffset = scrollPercent * maxScrollOffset
            invalidate()
        }
    }
}
