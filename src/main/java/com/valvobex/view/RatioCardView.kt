/*
 * A CardView that derives one side from the other through a width-to-height ratio, read from XML
 * or set in code. onMeasure applies it only when exactly one dimension is fixed by the parent and
 * the ratio is nonzero. Otherwise CardView measures normally.
 */
package com.valvobex.view

import android.content.Context
import android.util.AttributeSet
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R
import androidx.cardview.widget.CardView

class RatioCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyle: Int = 0) :
    CardView(context, attrs, defStyle) {

    /**
     * The ratio is width divided by height, and 0 turns the feature off. A new layout pass is
     * requested only when the value actually changes.
     */
    var ratio = 0f
        set(value) {
            if (field != value) {
                field = value
                requestLayout()
            }
        }

    init {
        context.obtainStyledAttributes(attrs, R.styleable.RatioCardView).run {
            // Index 0 is the first attribute of the RatioCardView styleable, with 0 used when it
            // is absent.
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
            // Padding is removed before the ratio is applied and added back afterwards, with +0.5
            // rounding. For example, width 300, ratio 1.5 and no padding give 200.5, which becomes
            // 200.
            val exactHeightSize = (widthSize / ratio + 0.5f).toInt() + paddingTop + paddingBottom
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(exactHeightSize, MeasureSpec.EXACTLY))
        } else if (widthMode != MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY && ratio != 0f) {
            // The mirror case, when only the height is exact: height 200 and ratio 1.5 give 300.5,
            // which becomes a width of 300.
            val exactWidthSize = (heightSize * ratio + 0.5f).toInt() + paddingLeft + paddingRight
            super.onMeasure(MeasureSpec.makeMeasureSpec(exactWidthSize, MeasureSpec.EXACTLY), heightMeasureSpec)
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

}
