/*
 * Shows a corner badge made of a background, a logo, a state icon, a count label and a loading
 * bar, with a subset chosen by an integer state. The constructor reads the drawables and the state
 * icon's size from attributes, then starts in state 0, which shows only the background and logo.
 * setMarkNumber turns a count into label text and picks state 2 or 0. The two bridge-text helpers
 * restyle the label first and then call it. Clicks pass currentState to onComerMakeClickListener,
 * and playAnimation runs a scale pulse followed by a wobble on the logo.
 */
package com.valvobex.wallpaper.ui.views

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R
import databinding.LayoutComerMarkBinding
import app.events.hide
import app.events.show
import formatting.CountFormatter
import app.util.dpToPx

class ComerMarkLayout(
    context: Context, attributeSet: AttributeSet?
) : FrameLayout(context, attributeSet) {

    private val binding =
        LayoutComerMarkBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Changed only by applyState, either directly or through setMarkNumber.
     */
    var currentState = 0
        private set

    var onComerMakeClickListener: ((Int) -> Unit)? = null

    init {
        val array =
            context.obtainStyledAttributes(attributeSet, R.styleable.ComerMarkLayout)

        val bgDrawable = array.getDrawable(2)
        val logoDrawable = array.getDrawable(4)
        val stateDrawable = array.getDrawable(3)

        // These sizes apply only to the state icon, and both default to 30dp.
        val width =
            array.getDimensionPixelSize(1, DEFAULT_SIZE)
        val height =
            array.getDimensionPixelSize(0, DEFAULT_SIZE)
        array.recycle()

        // Each drawable is assigned even when it is null, and a null one clears that view's image
        // or background.
        binding.ivComerBg.background = bgDrawable
        binding.ivContentLogo.setImageDrawable(logoDrawable)
        binding.ivMarkState.setImageDrawable(stateDrawable)

        (binding.ivMarkState.layoutParams as FrameLayout.LayoutParams).apply {
            this.width = width
            this.height = height
            binding.ivMarkState.layoutParams = this
        }

        binding.root.setOnClickListener {
            onComerMakeClickListener?.invoke(currentState)
        }

        applyState(0)
    }

    /**
     * A zero or negative count clears the label and selects state 0. A count of 100 or more shows
     * "99+", and other counts use CountFormatter.format; both select state 2. For example, 150
     * gives "99+" in state 2, and 0 gives an empty label in state 0.
     */
    fun setMarkNumber(str: String, number: Int) {
        val state: Int
        val content: String
        if (number <= 0) {
            state = 0
            content = ""
        } else {
            content = if (number >= 100) "99+" else CountFormatter.format(str, number)
            state = 2
        }
        binding.tvMarkNumber.text = content
        applyState(state)
    }

    /**
     * The label color and background set here stay for later setMarkNumber calls. The count is
     * then shown with "+" passed as the formatter's string.
     */
    fun setDefaultStyleBridgeText(number: Int) {
        binding.tvMarkNumber.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.comer_bridge_text_color
            )
        )
        binding.tvMarkNumber.setBackgroundResource(R.drawable.bg_shape_corners_8_solid_f6aa39)
        setMarkNumber("+", number)
    }


    /**
     * Every branch sets all five views, so the result depends only on the new state and not on the
     * one before.
     */
    fun applyState(state: Int) {
        currentState = state
        // 2: number badge, 4: state icon, 8: loading only, otherwise background and logo
        when (state) {
            2 -> {
                binding.ivMarkState.hide()
                binding.loadingBar.hide()
                binding.ivComerBg.show()
                binding.ivContentLogo.show()
                binding.tvMarkNumber.show()
            }

            4 -> {
                binding.loadingBar.hide()
                binding.tvMarkNumber.hide()
                binding.ivComerBg.show()
                binding.ivContentLogo.show()
                binding.ivMarkState.show()
            }

            // Only the loading bar stays visible.
            8 -> {
                binding.tvMarkNumber.hide()
                binding.ivMarkState.hide()
                binding.ivComerBg.hide()
                binding.ivContentLogo.hide()
                binding.loadingBar.show()
            }

            else -> {
                binding.tvMarkNumber.hide()
                binding.ivMarkState.hide()
                binding.loadingBar.hide()
                binding.ivComerBg.show()
                binding.ivContentLogo.show()
            }
        }
    }

    /**
     * The properties are named as strings, so lint cannot check them against the target view.
     */
    @SuppressLint("ObjectAnimatorBinding")
    fun playAnimation() {
        // The scale keyframes 1, 0.8, 0.6, 0.8, 1 are spread evenly over 300ms, so the logo
        // shrinks to 60% and returns.
        val scaleXHolder =
            PropertyValuesHolder.ofFloat("scaleX", 1f, 0.8f, 0.6f, 0.8f, 1f)
        val scaleYHolder =
            PropertyValuesHolder.ofFloat("scaleY", 1f, 0.8f, 0.6f, 0.8f, 1f)

        val objectAnimator =
            ObjectAnimator.ofPropertyValuesHolder(binding.ivContentLogo, scaleXHolder, scaleYHolder)
                .apply {
                    duration = 300
                }
        // The rotation swings from -15 to 15 degrees, then -5 to 5, and ends at 0. With
        // repeatCount 1 it plays twice, for 600ms.
        val rotationAnimator =
            ObjectAnimator.ofFloat(
                binding.ivContentLogo, "rotation",
                -15f,
                15f,
                -5f,
                5f,
                0f
            ).apply {
                duration = 300
                repeatCount = 1
            }

        // before() starts the rotation only after the scale ends, so the whole sequence takes
        // about 900ms. The set's interpolator is applied to both child animators.
        AnimatorSet().apply {
            setTarget(binding.ivContentLogo)
            interpolator = LinearInterpolator()
            addListener(NoOpAnimatorListener())
            play(objectAnimator).before(rotationAnimator)
            start()
        }
    }

    companion object {
        @JvmField
        val DEFAULT_SIZE = 30.dpToPx().toInt()

        /**
         * Static counterpart of setDefaultStyleBridgeText that takes the text color from the
         * caller and uses a different background drawable. Because the companion is inside the
         * class, it can reach the private binding.
         */
        @JvmStatic
        fun applyBridgeTextStyle(layout: ComerMarkLayout, number: Int, colorRes: Int) {
            layout.binding.tvMarkNumber.setTextColor(ContextCompat.getColor(layout.context, colorRes))
            layout.binding.tvMarkNumber.setBackgroundResource(R.drawable.bg_shape_corners_8_solid_ffffff)
            layout.setMarkNumber("+", number)
        }
    }

    /**
     * Implements every callback with an empty body, so attaching it changes nothing in the
     * animation.
     */
    private class NoOpAnimatorListener : Animator.AnimatorListener {
        override fun onAnimationStart(animator: Animator) {
            // no-op
        }

        override fun onAnimationEnd(animator: Animator) {
            // no-op
        }

        override fun onAnimationCancel(animator: Animator) {
            // no-op
        }

        override fun onAnimationRepeat(animator: Animator) {
            // no-op
        }
    }

}
