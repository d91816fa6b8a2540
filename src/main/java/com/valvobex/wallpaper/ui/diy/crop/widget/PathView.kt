/*
 * Draws a stroked path that is scaled and shifted to fit the view's measured size. setPath copies
 * a path in and empties bounds, and the empty bounds are the flag for the next onMeasure to scale
 * the path, shift it inward and transform it once. Later measures leave the path as it is. onDraw
 * strokes it white, or in the selector color while the view is selected.
 */
package com.valvobex.wallpaper.ui.diy.crop.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R

class PathView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
    defStyle: Int = 0
) : View(context, attrs, defStyle) {

    private val path: Path = Path()
    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val bounds: RectF = RectF()
    /**
     * Room around the path in pixels, split between both sides; it is separate from the View's own
     * padding read in onMeasure.
     */
    private var padding: Int = 0
    private val matrix: Matrix = Matrix()

    @ColorInt
    private val unselectedColor: Int = Color.WHITE
    @ColorInt
    private val selectedColor: Int

    init {
        val resPadding: Int = resources.getDimensionPixelSize(R.dimen.ucrop_default_crop_path_stoke_width)
        // The stroke width comes from the dimen resource and padding is twice it, so a 4 px stroke
        // gives padding 8.
        this.padding = (resPadding.toFloat() * PATH_PADDING).toInt()
        this.selectedColor = ContextCompat.getColor(context, R.color.crop_path_selector_color)
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = resPadding.toFloat()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The color is picked on every draw, so a change to isSelected shows once the view is
        // invalidated.
        paint.color = if (isSelected) selectedColor else unselectedColor
        canvas?.drawPath(path, paint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val widthMode: Int = MeasureSpec.getMode(widthMeasureSpec)
        val heightMode: Int = MeasureSpec.getMode(heightMeasureSpec)
        val measureWidth: Int = MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight
        val measureHeight: Int = MeasureSpec.getSize(heightMeasureSpec) - paddingTop - paddingBottom
        // The empty check must come before computeBounds overwrites the rect, or a newly set path
        // would never be scaled or shifted.
        val updateBounds: Boolean = bounds.isEmpty
        path.computeBounds(bounds, false)
        // Without a given size the path bounds plus padding are used
        val fitWidth: Int = if (measureWidth == 0) bounds.width().toInt() + padding else measureWidth
        val fitHeight: Int = if (measureHeight == 0) bounds.height().toInt() + padding else measureHeight
        var scale: Float = 0.0f
        when {
            // With no size on either side only the shift is applied; with one side given the scale
            // comes from that side alone; with both given the smaller ratio keeps the path inside
            // both.
            measureWidth == 0 && measureHeight == 0 -> scale = 0.0f
            measureWidth == 0 || measureHeight == 0 -> {
                // Example: width 108 given, height 0, path bounds 50x25, padding 8: scale = (108 -
                // 8) / 50 = 2, so the height becomes 25 * 2 + 8 = 58.
                scale = if (measureWidth != 0) {
                    (fitWidth - padding.toFloat()) / bounds.width()
                } else {
                    (fitHeight - padding.toFloat()) / bounds.height()
                }
            }
            else -> scale = minOf(
                (fitWidth - padding.toFloat()) / bounds.width(),
                (fitHeight - padding.toFloat()) / bounds.height()
            )
        }
        if (updateBounds) {
            matrix.reset()
            if (scale > 0.0f) {
                matrix.postScale(scale, scale)
            }
            // The shift is padding / 2 - 1, so 3 px for padding 8, which moves the stroke that
            // straddles the path edge inside the view.
            matrix.postTranslate((padding.toFloat() / 2.0f) - 1.0f, (padding.toFloat() / 2.0f) - 1.0f)
            path.transform(matrix)
        }
        val width: Int
        val height: Int
        if (measureWidth != 0) {
            width = measureWidth
        } else if (scale > 0.0f) {
            // bounds still holds the size from before path.transform, so the scale is applied here
            // by hand.
            width = (bounds.width().toInt() * scale + padding).toInt()
        } else {
            width = bounds.width().toInt() + padding
        }
        if (measureHeight != 0) {
            height = measureHeight
        } else if (scale > 0.0f) {
            height = (bounds.height().toInt() * scale + padding).toInt()
        } else {
            height = bounds.height().toInt() + padding
        }
        setMeasuredDimension(
            MeasureSpec.makeMeasureSpec(width + paddingLeft + paddingRight, widthMode),
            MeasureSpec.makeMeasureSpec(height + paddingTop + paddingBottom, heightMode)
        )
    }

    fun setPath(path: Path) {
        this.path.reset()
        // Emptying bounds makes the next onMeasure transform this path exactly once.
        bounds.setEmpty()
        this.path.set(path)
        // A laid-out view measures again, so the new path is scaled and shifted too.
        requestLayout()
        postInvalidate()
    }

    companion object {
        private const val PATH_PADDING = 2.0f
    }
}
