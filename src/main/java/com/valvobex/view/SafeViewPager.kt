/*
 * A ViewPager whose measuring and touch handling catch exceptions thrown by the base class instead
 * of letting them propagate.
 */
package com.valvobex.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class SafeViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    ViewPager(context, attrs) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Any throwable from measuring is printed and not rethrown, so layout continues past it.
        runCatching {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }.onFailure {
            it.printStackTrace()
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        var result = false
        try {
            // An IllegalArgumentException here is swallowed and reported as no interception.
            result = super.onInterceptTouchEvent(ev)
        } catch (ignore: IllegalArgumentException) {
        }
        return result
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        var result = false
        try {
            // If the base handler throws IllegalArgumentException, the event is reported as not
            // consumed.
            result = super.onTouchEvent(event)
        } catch (ignore: IllegalArgumentException) {
        }
        return result
    }

}
