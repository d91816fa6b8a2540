/*
 * A LinearLayout that sizes its free dimension from the exact one using a width-to-height ratio.
 * The ratio comes from XML at construction or from the ratio property later. Measuring keeps the
 * standard behaviour whenever both sides or neither side is exact, or the ratio is 0.
 */
package com.valvobex.view

import android.content.Context
import android.util.AttributeSet
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R
import android.widget.LinearLayout

class RatioLinearLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs, 0) {

    /**
     * Only a real change schedules requestLayout, so repeated identical assignments cost nothing.
     */
    var ratio = 0f
        set(value) {
            if (field != value) {
                field = value
                requestLayout()
            }
        }

    init {
        context.obtainStyledAttributes(attrs, R.styleable.RatioLinearLayout).run {
            // A missing attribute leaves the ratio at 0, which disables the behaviour.
            ratio = getFloat(0, 0f)
            recycle()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight
        val heightSize = MeasureSpec.getSize(heightMeasureSpec) - paddingTop - paddingBottom
        if (widthMode == MeasureSpec.EXACTLY && heightMode != MeasureSpec.EXACTLY && ratio != 0f) {
            // The padded width is converted to a content height and then re-padded. For example,
            // width 500 and ratio 4 give 125.5, which becomes 125.
            val exactHeightSize = (widthSize / ratio + 0.5f).toInt() + paddingTop + paddingBottom
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(exactHeightSize, MeasureSpec.EXACTLY))
        } else if (widthMode != MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY && ratio != 0f) {
            // Only the height is exact here, so the width becomes the inner height times the
            // ratio, rounded, plus the horizontal padding.
            val exactWidthSize = (heightSize * ratio + 0.5f).toInt() + paddingLeft + paddingRight
            super.onMeasure(MeasureSpec.makeMeasureSpec(exactWidthSize, MeasureSpec.EXACTLY), heightMeasureSpec)
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

}
