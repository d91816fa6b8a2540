/*
 * Builds a tappable row from styled attributes read once at construction: text color, size and
 * content, a logo image with its size, margins and background, and an optional icon drawn at the
 * end of the text. Clicks anywhere on the layout go to the actionLayoutClick callback. After
 * construction, setText and setTextNumber replace the text, and currentText and actionView expose
 * the text and the logo view.
 */
package com.valvobex.wallpaper.ui.views

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R
import databinding.LayoutActionViewBinding
import app.util.dpToPx

class ActionTextLayout(mContext: Context, attributeSet: AttributeSet?) :
    FrameLayout(mContext, attributeSet) {

    private val binding =
        LayoutActionViewBinding.inflate(LayoutInflater.from(mContext), this, true)
    private var actionIcon: Drawable? = null

    var actionLayoutClick: (() -> Unit)? = null

    init {
        // Attributes are read by index from the ActionTextLayout styleable, and each has a
        // fallback. The array must stay unrecycled until the last read at the recycle call below.
        val array = mContext.obtainStyledAttributes(attributeSet, R.styleable.ActionTextLayout)
        actionIcon = array.getDrawable(7)
        // Color and size are applied only when the attribute is present, so otherwise the inflated
        // layout's own values stay.
        if (array.hasValue(9)) {
            binding.tvText.setTextColor(
                array.getColor(
                    9,
                    ContextCompat.getColor(context, R.color.action_text_layout_color)
                )
            )
        }

        if (array.hasValue(10)) {
            val textSize = array.getDimensionPixelSize(
                10,
                resources.getDimensionPixelSize(R.dimen.action_text_layout_text_size)
            )
            // getDimensionPixelSize already returns pixels, so the size is set in PX units to
            // avoid a second scaling.
            binding.tvText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
        }

        if (array.hasValue(8)) {
            binding.tvText.text = array.getString(8)
        }

        val bg = array.getDrawable(6)
        // The logo defaults to 30dp by 32dp, and all four margins default to 0.
        val logoWidth =
            array.getDimensionPixelSize(5, 30.dpToPx().toInt())
        val logoHeight =
            array.getDimensionPixelSize(0, 32.dpToPx().toInt())
        val logoLeft =
            array.getDimensionPixelSize(3, 0)
        val logoTop =
            array.getDimensionPixelSize(4, 0)
        val logoRight =
            array.getDimensionPixelSize(2, 0)
        val logoBottom =
            array.getDimensionPixelSize(1, 0)
        (binding.ivActionLogo.layoutParams as ViewGroup.MarginLayoutParams).apply {
            width = logoWidth
            height = logoHeight
            setMargins(logoLeft, logoTop, logoRight, logoBottom)
            // Reassigning layoutParams makes the view request a new layout with the changed size
            // and margins.
            binding.ivActionLogo.layoutParams = this
        }

        array.recycle()

        val rect = Rect()
        val iconDrawable = actionIcon
        // The text's left padding comes from the logo width minus 4dp, so a 30dp logo gives 26dp
        // of padding. Right padding is 10dp without an icon and 2dp with one.
        val size = logoWidth - 4.dpToPx().toInt()
        if (iconDrawable == null) {
            rect.set(size, 0, 10.dpToPx().toInt(), 0)
        } else {
            rect.set(size, 0, 2.dpToPx().toInt(), 0)
            binding.tvText.setCompoundDrawablesWithIntrinsicBounds(null, null, iconDrawable, null)
        }

        binding.tvText.apply { setPadding(rect.left, rect.top, rect.right, rect.bottom) }
        binding.ivActionLogo.background = bg

        // With no callback set, a click does nothing.
        setOnClickListener {
            actionLayoutClick?.invoke()
        }
    }

    fun setText(text: CharSequence) {
        binding.tvText.text = text
    }

    /**
     * Returns a String copy of the text as it is at the time of the call.
     */
    val currentText: String
        get() = binding.tvText.text.toString()

    /**
     * Shows the plain decimal number with no grouping, so 1234 shows as "1234".
     */
    fun setTextNumber(number: Int) {
        binding.tvText.text = number.toString()
    }

    val actionView: ImageView
        get() = binding.ivActionLogo

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
