/*
 * Draws an optional image from the view's styled attributes with a bold text string on top of it.
 * The image is stretched over the middle part of the view's width and over its full height. All
 * attributes are read once, at construction. Assigning numberText is the only later change, and
 * each assignment triggers a redraw.
 */
package com.valvobex.wallpaper.ui.puzzle.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R
import app.util.ScreenUtils

class PuzzleEnergyView(
    context: Context,
    attributeSet: AttributeSet?
) : View(context, attributeSet, 0) {

    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    /**
     * An empty string means no text is drawn. The setter calls invalidate on every assignment,
     * even when the new value equals the old one.
     */
    var numberText = ""
        set(value) {
            field = value
            invalidate()
        }
    /**
     * Stays null when the drawable attribute is absent, and onDraw then skips the image.
     */
    private var bitmap: Bitmap? = null

    init {
        val array =
            context.obtainStyledAttributes(attributeSet, R.styleable.PuzzleEnergyView)
        val defaultTextColor = ContextCompat.getColor(context, R.color.puzzle_energy_number_text_color)
        val defaultTextSize = resources.getDimensionPixelSize(R.dimen.puzzle_energy_number_text_size)
        val defaultStrokeWith = ScreenUtils.dpToPx(1).toInt()
        // Attributes are read by their position in the PuzzleEnergyView styleable array: 1 is the
        // text color, 2 the text size, 3 the stroke width and 0 the drawable. Each falls back to a
        // resource default, and the stroke width falls back to 1dp.
        val textColor = array.getColor(1, defaultTextColor)
        val textSize = array.getDimensionPixelSize(2, defaultTextSize).toFloat()
        val textStorkeWidth = array.getDimensionPixelSize(3, defaultStrokeWith).toFloat()
        val lightDrawable = array.getDrawable(0)
        array.recycle()

        fillPaint.style = Paint.Style.FILL
        textPaint.textSize = textSize
        textPaint.color = textColor
        textPaint.strokeWidth = textStorkeWidth
        textPaint.typeface = Typeface.DEFAULT_BOLD
        textPaint.isFakeBoldText = true

        bitmap = lightDrawable?.toBitmap()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        bitmap?.let {
            // Integer division sets the horizontal bounds. For a width of 100, left is 14 and
            // right is 14 * 6 = 84. Because the source rect is the whole bitmap, it is scaled into
            // that box without keeping its aspect ratio.
            val left = width / 7
            val right = width / 7 * 6
            // The destination rectangle spans the full height of the view.
            val top = 0
            val bottom = height
            canvas.drawBitmap(it, Rect(0, 0, it.width, it.height), Rect(left, top, right, bottom), fillPaint)
        }
        if (numberText.isNotEmpty()) {
            // The paint keeps its default left alignment, so the string starts at the horizontal
            // center, and y is its baseline.
            canvas.drawText(numberText, width / 2f, height / 2f, textPaint)
        }
    }
}
