/*
 * Draws one aspect-ratio choice: a centred label plus a shape picked by the ratio's title.
 * setAspectRatio stores the ratio, picks the guide mode and label, and recomputes cropRect;
 * onSizeChanged recomputes it too, since it depends on both ratio and view size. 'Free' draws
 * corner brackets with diagonals, 'Origin' an outline with two diagonals, and any other title
 * draws cropRect, gapped around the label when they overlap. One Paint serves all drawing, so each
 * branch of onDraw sets the style and width it needs.
 */
package com.valvobex.wallpaper.ui.diy.crop.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PathEffect
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import app.crop.AspectRatio
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R
import java.util.Locale

class AspectRatioView(context: Context, attrs: AttributeSet?) : View(context, attrs, 0) {
    private val textGap: Int
    private val lineThickness: Int
    private val capSize: Int
    private val frameColor: Int
    private val fillColor: Int
    private val cropRect = Rect()
    /**
     * Measured relative to the text origin, then shifted into view coordinates in onDraw so it can
     * be tested against cropRect.
     */
    private val textBounds = Rect()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var ratioX = 1
    private var ratioY = 1
    private var ratioLabel = String.format(Locale.US, "%d:%d", ratioX, ratioY)
    var reportContent = "Origin"
        private set
    private var viewWidth = 0
    private var viewHeight = 0
    private var centerX = 0
    private var centerY = 0
    private var guideMode = -1
    private var showCornerHandles = false

    init {
        val res = context.resources
        textGap = res.getDimensionPixelSize(R.dimen.ucrop_aspect_ratio_rect_text_gap)
        lineThickness = res.getDimensionPixelSize(R.dimen.ucrop_aspect_ratio_rect_thickness)
        capSize = res.getDimensionPixelSize(R.dimen.crop_aspect_ratio_rect_cap_size)
        frameColor = ContextCompat.getColor(context, R.color.crop_aspect_ratio_rect_color)
        fillColor = ContextCompat.getColor(context, R.color.crop_aspect_ratio_fill_color)
        paint.textSize = res.getDimensionPixelSize(R.dimen.ucrop_aspect_ratio_text_size).toFloat()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewWidth = w
        viewHeight = h
        centerX = w / 2
        centerY = h / 2
        updateCropRect()
    }

    /**
     * Fits the ratio against the view's own ratio. A 200x100 view with 1:1 has frame aspect 2 > 1,
     * so the width drops to 100 and the rect is (50,0,150,100) before the inset. A 100x100 view
     * with 16:9 has 1 < 1.78, so the height drops to 56. Aspect 0 keeps the full view. Before the
     * first layout all sizes are 0, and onSizeChanged recomputes the rect.
     */
    private fun updateCropRect() {
        val frameWidth = viewWidth
        val frameHeight = viewHeight
        val aspect = aspectRatio
        var cropWidth = frameWidth
        var cropHeight = frameHeight
        if (aspect != 0f) {
            val frameAspect = frameWidth.toFloat() / frameHeight
            if (frameAspect > aspect) {
                cropWidth = (frameHeight * aspect).toInt()
            } else {
                cropHeight = (frameWidth / aspect).toInt()
            }
        }
        val halfStroke = lineThickness / 2
        val halfCap = capSize / 2
        val halfW = cropWidth / 2
        val halfH = cropHeight / 2
        cropRect.set(
            centerX - halfW,
            centerY - halfH,
            centerX + halfW,
            centerY + halfH
        )
        // Pulls each edge in by half a stroke plus half a corner cap, so the stroke and the caps
        // centred on the corners stay inside the view.
        cropRect.inset(halfStroke + halfCap, halfStroke + halfCap)
    }

    /**
     * 0 means no fixed ratio when either part is zero or negative; updateCropRect then uses the
     * whole view.
     */
    val aspectRatio: Float
        get() = if (ratioX <= 0 || ratioY <= 0) 0f else ratioX.toFloat() / ratioY

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        paint.style = Paint.Style.FILL
        // Selection switches the label and lines to fillColor; the corner caps always use
        // frameColor.
        paint.color = if (isSelected) fillColor else frameColor
        paint.strokeWidth = 0f
        paint.getTextBounds(ratioLabel, 0, ratioLabel.length, textBounds)
        // Subtracting left and bottom turns the centred box into the origin and baseline that
        // drawText expects.
        val textX = (viewWidth - textBounds.width()) / 2f - textBounds.left
        val textY = (viewHeight + textBounds.height()) / 2f - textBounds.bottom
        canvas.drawText(ratioLabel, textX, textY, paint)
        textBounds.offset(textX.toInt(), textY.toInt())
        when (guideMode) {
            GUIDE_FREE -> {
                paint.strokeWidth = lineThickness.toFloat()
                val halfStroke = lineThickness / 2f
                val width = this.width.toFloat()
                val height = this.height.toFloat()
                // Both axes are split by a third of the width
                val thirdX = (width / 3.0).toFloat()
                val twoThirdsX = thirdX * 2
                val rightLine = width - halfStroke
                val bottomLine = height - halfStroke

                // Short lines along each edge form a bracket at every corner, inset by half a
                // stroke so none is half clipped; a 90px wide view puts the thirds at 30 and 60.
                canvas.drawLine(0f, halfStroke, thirdX, halfStroke, paint)
                canvas.drawLine(halfStroke, 0f, halfStroke, thirdX, paint)
                canvas.drawLine(halfStroke, twoThirdsX, halfStroke, height, paint)

                canvas.drawLine(0f, bottomLine, thirdX, bottomLine, paint)
                canvas.drawLine(twoThirdsX, bottomLine, width, bottomLine, paint)
                canvas.drawLine(rightLine, height, rightLine, twoThirdsX, paint)
                canvas.drawLine(rightLine, 0f, rightLine, thirdX, paint)
                canvas.drawLine(twoThirdsX, halfStroke, width, halfStroke, paint)

                canvas.drawLine(0f, 0f, thirdX, thirdX, paint)
                canvas.drawLine(0f, height, thirdX, twoThirdsX, paint)
                canvas.drawLine(width, height, twoThirdsX, twoThirdsX, paint)
                canvas.drawLine(width, 0f, twoThirdsX, thirdX, paint)
            }

            GUIDE_ORIGINAL -> {
                paint.style = Paint.Style.STROKE
                paint.strokeWidth = lineThickness.toFloat()
                val inset = lineThickness / 2f
                // Inset by half the stroke so the whole outline stays inside the view.
                canvas.drawRect(inset, inset, width - inset, height - inset, paint)
                val diagonalX = (width / 3.0).toFloat()
                canvas.drawLine(0f, 0f, diagonalX, diagonalX, paint)
                val diagTwoThirdsX = diagonalX * 2
                canvas.drawLine(
                    width.toFloat(),
                    height.toFloat(),
                    diagTwoThirdsX,
                    diagTwoThirdsX,
                    paint
                )
            }

            else -> {
                paint.style = Paint.Style.STROKE
                paint.strokeWidth = lineThickness.toFloat()
                // When the label lies fully inside the frame, the frame is drawn once. Otherwise
                // it is drawn only within two clips: one above the label up to its right edge and
                // one below it from its left edge, each textGap clear of the text. Save and
                // restore keep each clip from reaching later drawing.
                if (cropRect.contains(textBounds)) {
                    canvas.drawRect(cropRect, paint)
                } else {
                    canvas.save()
                    canvas.clipRect(0, 0, textBounds.right, textBounds.top - textGap)
                    canvas.drawRect(cropRect, paint)
                    canvas.restore()
                    canvas.save()
                    canvas.clipRect(
                        textBounds.left, textBounds.bottom + textGap, viewWidth, viewHeight
                    )
                    canvas.drawRect(cropRect, paint)
                    canvas.restore()
                }
                if (showCornerHandles) {
                    paint.style = Paint.Style.FILL
                    paint.color = frameColor
                    paint.strokeWidth = 0f
                    val halfCap = capSize.toFloat() / 2
                    val left = cropRect.left.toFloat()
                    val top = cropRect.top.toFloat()
                    val right = cropRect.right.toFloat()
                    val bottom = cropRect.bottom.toFloat()
                    canvas.drawRect(left - halfCap, top - halfCap, left + halfCap, top + halfCap, paint)
                    canvas.drawRect(right - halfCap, top - halfCap, right + halfCap, top + halfCap, paint)
                    canvas.drawRect(left - halfCap, bottom - halfCap, left + halfCap, bottom + halfCap, paint)
                    canvas.drawRect(right - halfCap, bottom - halfCap, right + halfCap, bottom + halfCap, paint)
                }
            }
        }
    }

    fun setAspectRatio(aspectRatio: AspectRatio) {
        ratioX = aspectRatio.aspectRatioX
        ratioY = aspectRatio.aspectRatioY
        val title = aspectRatio.aspectRatioTitle
        // Only the exact titles 'Free' and 'Origin' pick their guides; any other or null title
        // shows 'x:y'. The numbers are stored in every case, so cropRect follows them even when it
        // is not drawn.
        when (title) {
            "Free" -> {
                guideMode = GUIDE_FREE
                ratioLabel = "Free"
            }

            "Origin" -> {
                guideMode = GUIDE_ORIGINAL
                ratioLabel = "Origin"
            }

            else -> {
                // Locale.US keeps the digits ASCII on any device locale; 16 and 9 give '16:9'.
                ratioLabel = String.format(Locale.US, "%d:%d", ratioX, ratioY)
                guideMode = GUIDE_DEFAULT
            }
        }
        reportContent = aspectRatio.aspectRatioTitle ?: String.format(Locale.US, "%d:%d", ratioX, ratioY)
        updateCropRect()
        postInvalidate()
    }

    fun setPathEffect(pathEffect: PathEffect) {
        paint.pathEffect = pathEffect
    }

    companion object {
        private const val GUIDE_FREE = 1
        private const val GUIDE_ORIGINAL = 2
        private const val GUIDE_DEFAULT = -1
    }
}
