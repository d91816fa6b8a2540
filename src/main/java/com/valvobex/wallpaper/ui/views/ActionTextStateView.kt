/*
 * Shows a button area whose parts are switched by an integer state: text with an icon, text alone,
 * or only a loading bar. The constructor reads attributes for the icon's size and drawable, the
 * container background, and the text's content, color, size and bottom margin, then starts in
 * state 4. Callers change the look through applyState and the property setters. The root click
 * listener passes currentBavState at the moment of the tap, so the receiver can tell which state
 * was showing.
 */
package com.valvobex.wallpaper.ui.views

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R
import databinding.LayoutActionAdTextBinding
import app.events.hide
import app.events.show
import app.util.dpToPx

class ActionTextStateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {

    private val binding =
        LayoutActionAdTextBinding.inflate(LayoutInflater.from(context), this, true)

    var onButtonClickListener: ((Int) -> Unit)? = null

    /**
     * Zero leaves the text color unchanged, and any other value is applied at once.
     */
    @ColorInt
    var textColor: Int = 0
        set(value) {
            field = value
            if (value != 0) binding.tvText.setTextColor(value)
        }

    /**
     * Nonzero values go through TextView.textSize, which reads them as sp. The constructor instead
     * sets pixels.
     */
    var textSize: Float = 0f
        set(value) {
            field = value
            if (value != 0f) binding.tvText.textSize = value
        }

    /**
     * Changed only by applyState and read by the click listener.
     */
    var currentBavState: Int = 0
        private set

    /**
     * Reads and writes go straight to the TextView, and nothing is stored here.
     */
    var buttonText: CharSequence?
        get() = binding.tvText.text
        set(value) {
            binding.tvText.text = value
        }

    /**
     * Zero is skipped. Other values replace the text container's background.
     */
    @DrawableRes
    var backgroundRes: Int = 0
        set(value) {
            field = value
            if (value != 0) {
                binding.llTextAction.setBackgroundResource(value)
            }
        }

    /**
     * GONE also frees the icon's space in the layout. The next applyState call shows or hides the
     * icon again, so this lasts only until then.
     */
    fun setActionAdVisible(show: Boolean) {
        binding.ivAction.visibility = if (show) View.VISIBLE else View.GONE
    }

    init {

        val array = context.obtainStyledAttributes(attrs, R.styleable.ActionTextStateView)
        // The icon's size is changed only when attribute 3 is present. Height then falls back to
        // DEFAULT_SIZE (25dp) and the bottom margin falls back to 0.
        if (array.hasValue(3)) {
            val defaultSize = DEFAULT_SIZE
            val width =
                array.getDimensionPixelSize(3, defaultSize)
            val height =
                array.getDimensionPixelSize(0, defaultSize)
            val marginBottom =
                array.getDimensionPixelSize(1, 0)

            (binding.ivAction.layoutParams as LinearLayout.LayoutParams).apply {
                this.width = width
                this.height = height
                binding.ivAction.layoutParams = this
            }

            (binding.ivAction.layoutParams as LinearLayout.LayoutParams).apply {
                bottomMargin = marginBottom
                binding.ivAction.layoutParams = this
            }
        }

        // Without this attribute, the drawable from the inflated layout stays.
        if (array.hasValue(2)) {
            val drawable = array.getDrawable(2)
            binding.ivAction.setImageDrawable(drawable)
        }


        val background =
            array.getDrawable(4)
        val textContent = array.getText(5)
        // Text color defaults to white.
        val textColor = array.getColor(6, Color.WHITE)

        // The default is 16 times the system scaledDensity, which is 16sp in pixels. For example,
        // a scaledDensity of 2.0 gives 32px.
        val textSize = array.getDimensionPixelSize(
            8,
            (16 * Resources.getSystem().displayMetrics.scaledDensity).toInt()
        ).toFloat()
        val textBottom =
            array.getDimensionPixelSize(7, 0)

        array.recycle()

        // The background is assigned even when it is null, and then any background from the layout
        // XML is cleared.
        binding.llTextAction.background = background

        binding.tvText.text = textContent

        // The size is in pixels, matching getDimensionPixelSize above.
        binding.tvText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)

        binding.tvText.setTextColor(textColor)

        (binding.tvText.layoutParams as LinearLayout.LayoutParams).apply {
            bottomMargin = textBottom
            binding.tvText.layoutParams = this
        }

        binding.root.setOnClickListener {
            onButtonClickListener?.invoke(currentBavState)
        }
        // The starting state is 4, so the icon stays hidden until another state is applied.
        applyState(4)
    }


    /**
     * The state is stored before the views switch, so a click always reports the state that is
     * showing. Any value other than 2 or 4 takes the else branch. State 2 also hides the
     * container, so only the bar remains.
     */
    fun applyState(state: Int) {
        currentBavState = state
        // 2: loading only, 4: text without the icon, otherwise text with the icon
        when (state) {
            2 -> {
                binding.tvText.hide()
                binding.ivAction.hide()
                binding.llTextAction.hide()
                binding.loadingBar.show()
            }

            4 -> {
                binding.ivAction.hide()
                binding.loadingBar.hide()
                binding.tvText.show()
                binding.llTextAction.show()
            }

            else -> {
                binding.tvText.show()
                binding.ivAction.show()
                binding.llTextAction.show()
                binding.loadingBar.hide()
            }
        }
    }

    companion object {
        @JvmField
        val DEFAULT_SIZE = 25.dpToPx().toInt()
    }
}
