/*
 * A RecyclerView that decides, gesture by gesture, whether its parent may intercept touches. The
 * start point is saved on ACTION_DOWN, and each later move is compared against it to choose
 * horizontal or vertical. Every event still reaches RecyclerView's own handling; only the parent's
 * permission changes.
 */
package com.valvobex.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.core.view.ViewConfigurationCompat
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs
import kotlin.math.sign

class HorizontalRecyclerView @JvmOverloads constructor(mContext: Context, attrs: AttributeSet?, defStyle: Int = 0) :
    RecyclerView(mContext, attrs, defStyle) {

    private val touchSlop: Int

    private var touchStartX = 0f
    private var touchStartY = 0f

    init {
        val configuration = ViewConfiguration.get(mContext)
        // The scaled hover slop, not the touch slop, is the distance that halved horizontal travel
        // must exceed before the view claims or releases the drag.
        touchSlop = ViewConfigurationCompat.getScaledHoverSlop(configuration)
    }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        // When the content fits and cannot scroll either way, nothing is blocked and the parent
        // intercepts as usual.
        if (event?.let { canScrollHorizontally(-1) || canScrollHorizontally(1) } == true) {
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    touchStartX = event.x
                    touchStartY = event.y
                    parent.requestDisallowInterceptTouchEvent(true)
                }
                MotionEvent.ACTION_UP -> parent.requestDisallowInterceptTouchEvent(false)
                MotionEvent.ACTION_MOVE -> {
                    val x = event.x - touchStartX
                    val y = event.y - touchStartY
                    // Horizontal travel counts half, so the drag is treated as vertical once
                    // vertical travel exceeds half of it. For example, dx 40 and dy 25 give 20
                    // against 25, so the parent is released.
                    val l: Float = abs(x) * 0.5f
                    val l1: Float = abs(y) * 1.0f
                    if (l1 > l) {
                        parent.requestDisallowInterceptTouchEvent(false)
                        return super.dispatchTouchEvent(event)
                    }
                    if (l > touchSlop) {
                        // A rightward drag (positive x) scrolls toward the start, so direction -1
                        // is checked. If the list is already at that edge, the parent may take
                        // over.
                        if (canScrollHorizontally(-sign(x).toInt())) parent.requestDisallowInterceptTouchEvent(true) else parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
                MotionEvent.ACTION_CANCEL -> parent.requestDisallowInterceptTouchEvent(false)
                else -> {}
            }
        }
        return super.dispatchTouchEvent(event)
    }

}
