/*
 * Shows a given shape outline over the image, scaled to fit the padded area, with everything
 * outside it dimmed and the outline stroked. setShapePath clears the previous fit and stores the
 * new path. Fitting runs at once when a size is already known, otherwise on the next layout.
 * layoutShape transforms shapePath in place and hands the fitted result to cropPathChangeListener.
 */
package com.yalantis.ucrop.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Region
import android.util.AttributeSet
import android.view.View

import com.live.hd.os.wallpapers.backgrounds.uhd4k.R

import touch.TouchPathListener

class ShapeOverlayView(context: Context, attrs: AttributeSet?) : View(context, attrs, 0) {

    private val shapePath = Path()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; color = Color.WHITE }
    private val dimmedColor: Int

    init {
        dimmedColor = resources.getColor(R.color.ucrop_color_default_dimmed)
    }


    private var centerX = 0
    /**
     * Padded size, refreshed in onLayout only when the layout changed; zero until the first
     * layout.
     */
    private var availableWidth = 0
    private var availableHeight = 0
    /**
     * Filled by layoutShape; while it stays empty, the shape still needs fitting.
     */
    private val pathBounds = RectF()
    private val matrix = Matrix()

    private val shapeBounds = RectF()

    fun layoutShape() {
        shapePath.computeBounds(pathBounds, false)

        // Scales so the longer side of the shape equals the shorter side of the area: bounds of
        // 200 by 100 in a 600 by 900 area give scale 3 and a 600 by 300 shape, moved down by (900
        // - 300) / 2 = 300 plus paddingTop.
        val originalSize = kotlin.math.max(pathBounds.width(), pathBounds.height())
        val newSize = kotlin.math.min(availableWidth, availableHeight)

        val scaleRatio = newSize / originalSize

        matrix.postScale(scaleRatio, scaleRatio)
        matrix.postTranslate(
            paddingLeft.toFloat(),
            (availableHeight - pathBounds.height() * scaleRatio) / 2 + paddingTop
        )

        shapePath.transform(matrix)

        val availableWidth = width - (paddingLeft + paddingRight)
        val availableHeight = height - (paddingTop + paddingBottom)
        centerX = availableWidth / 2
        val centerY = availableHeight / 2

        shapePath.computeBounds(shapeBounds, false)
        // Shifts the shape right by half the area width minus half its own width, e.g. 150 px for
        // a 600 px wide shape in a 900 px wide area.
        val offsetX = centerX - shapeBounds.width() / 2
        val offsetY = 0f

        shapePath.offset(offsetX, offsetY)

        cropPathChangeListener?.drawPath(shapePath)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val availableWidth = width - (paddingLeft + paddingRight)
        val availableHeight = height - (paddingTop + paddingBottom)
        centerX = availableWidth / 2
        val centerY = availableHeight / 2

        if (!shapePath.isEmpty) {
            canvas?.run {
                save()
                clipPath(shapePath, Region.Op.DIFFERENCE)
                drawColor(dimmedColor)
                restore()
            }
        }

        if (!shapePath.isEmpty) {
            canvas?.run {
                drawPath(shapePath, paint)
            }
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        if (changed) {
            availableWidth = width - (paddingLeft + paddingRight)
            availableHeight = height - (paddingTop + paddingBottom)
        }

        // Fits a shape that was set before the view had a size; once fitted, pathBounds is
        // non-empty, so later layouts leave the path alone.
        if (pathBounds.isEmpty && !shapePath.isEmpty) {
            layoutShape()
        }
    }

    var cropPathChangeListener: TouchPathListener? = null

    fun setShapePath(path: Path) {
        // Clears the old fit, including the matrix, so the new path is scaled from its own
        // coordinates.
        shapePath.reset()
        pathBounds.setEmpty()
        shapeBounds.setEmpty()
        matrix.reset()

        shapePath.set(path)

        if (availableWidth != 0) {
            layoutShape()
        }

        postInvalidate()
    }

}
