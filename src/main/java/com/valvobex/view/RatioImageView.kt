/*
 * An image view whose measured size follows a width-to-height ratio. If only the width is exact,
 * the height is forced from it, and if only the height is exact, the width is forced from it.
 * Either way, the computed side is passed to AppCompatImageView as an EXACTLY spec.
 */
package com.valvobex.view

import android.content.Context
import android.util.AttributeSet
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R
import androidx.appcompat.widget.AppCompatImageView

class RatioImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyle: Int = 0) :
    AppCompatImageView(context, attrs, defStyle) {

    /**
     * 0 means no ratio. Any change re-runs layout so the derived side is recomputed.
     */
    var ratio = 0f
        set(value) {
            if (field != value) {
                field = value
                requestLayout()
            }
        }

    init {
        context.obtainStyledAttributes(attrs, R.styleable.RatioImageView).run {
            // The ratio is read from attribute index 0 of the RatioImageView styleable, and the
            // typed array is recycled immediately after.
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
            // Division by the ratio yields the height, and adding 0.5 before truncating rounds it.
            // For example, width 1080 and ratio 0.5625 give 1920.5, which becomes 1920, before
            // padding is added back.
            val exactHeightSize = (widthSize / ratio + 0.5f).toInt() + paddingTop + paddingBottom
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(exactHeightSize, MeasureSpec.EXACTLY))
        } else if (widthMode != MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY && ratio != 0f) {
            // The width is computed from the exact height. For example, height 400 and ratio 0.75
            // give 300.5, which becomes 300.
            val exactWidthSize = (heightSize * ratio + 0.5f).toInt() + paddingLeft + paddingRight
            super.onMeasure(MeasureSpec.makeMeasureSpec(exactWidthSize, MeasureSpec.EXACTLY), heightMeasureSpec)
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

}
