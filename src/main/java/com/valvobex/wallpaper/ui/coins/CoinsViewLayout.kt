/*
 * Shows a coin balance in a FrameLayout whose inflated text view holds the number, optionally with
 * a drawable read from XML attributes on its right side. The init block decides the text view's
 * padding and margins by whether that drawable is present, then routes clicks on the whole layout
 * to the coinLayoutClick callback. startAnimeBalance counts the number up from a start value
 * inside a coroutine, with an optional delay first, and writes each frame through
 * setBalanceNumber.
 */
package com.valvobex.wallpaper.ui.coins

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R.styleable
import com.valvobex.wallpaper.databinding.LayoutCoinsViewBinding
import app.util.dpToPx
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CoinsViewLayout @JvmOverloads constructor(
    mContext: Context,
    attrs: AttributeSet?,
) : FrameLayout(mContext,attrs,ZERO){
    private val binding = LayoutCoinsViewBinding.inflate(LayoutInflater.from(mContext), this, true)
    private var coinDrawable: Drawable? = null

    fun getCurrentCoin(): Int {
        // Expects the text to be a plain integer, as setBalanceNumber writes it; text set through
        // setBalanceText that is not one makes toInt throw.
        return binding.coinsBalanceTV.text.toString().toInt()
    }

    fun startAnimeBalance(
        scope: CoroutineScope,
        startValue: Int,
        addAmount: Int,
        firstDelay: Long,
        finish: () -> Unit
    ) {
        scope.launch {
            // A zero or negative amount skips both the delay and the animation and reports
            // completion at once.
            if (addAmount <= 0) {
                finish()
                return@launch
            }

            // For example, start 100 and add 50 animate the values 100 to 150, and every frame
            // rewrites the text.
            val endValue = startValue + addAmount
            if (firstDelay > 0) {
                delay(firstDelay)
            }
            val valueAnimator = ValueAnimator.ofInt(startValue, endValue).apply {
                addUpdateListener { setBalanceNumber(it.animatedValue as Int) }
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                    }

                    // Android also calls onAnimationEnd after a cancel, so finish runs then too.
                    override fun onAnimationEnd(animation: Animator) {
                        finish()
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }

                })
            }

            valueAnimator.start()
        }
    }

    val coinImageView: ImageView
        get() = binding.coinIV

    fun setBalanceNumber(coins: Int) {
        binding.coinsBalanceTV.text = coins.toString()
    }

    fun setBalanceText(text: CharSequence) {
        binding.coinsBalanceTV.text = text
    }

    init {
        val ta = mContext.obtainStyledAttributes(
            attrs, styleable.CoinsViewLayout)
        // Takes the first attribute of the CoinsViewLayout styleable as a drawable; it is null
        // when the attribute is not set.
        coinDrawable=ta.getDrawable(0)
        ta.recycle()

        // Handle paddings and margin
        val padding = Rect()
        val textPaddingHorizontal = dpToPx(32).toInt()
        var textMarginStart: Int
        var textMarginEnd: Int

        // Without a drawable the text gets 5dp start margin and 8dp right padding; with one it
        // gets 8dp start and 6dp end margins and 2dp right padding, since the drawable sits at the
        // text's right.
        if (coinDrawable == null) { // Without drawable
            textMarginStart = dpToPx(5).toInt()
            textMarginEnd = 0
            // Indexed assignment on Rect calls set(left, top, right, bottom): here left is 32dp,
            // top 0, right 8dp, bottom 0.
            padding[textPaddingHorizontal, 0, dpToPx(8).toInt()] = 0
        } else { // With drawable
            textMarginStart = dpToPx(8).toInt()
            textMarginEnd = dpToPx(6).toInt()
            padding[textPaddingHorizontal, 0, dpToPx(2).toInt()] = 0

            // 动态设置图片
            binding.coinsBalanceTV.setCompoundDrawablesWithIntrinsicBounds(
                null, null, coinDrawable, null
            )
        }
        binding.coinsBalanceTV.setPadding(padding.left, padding.top, padding.right, padding.bottom)
        val layoutParams = binding.coinsBalanceTV.layoutParams as LayoutParams
        layoutParams.marginStart = textMarginStart
        layoutParams.marginEnd = textMarginEnd
        binding.coinsBalanceTV.layoutParams = layoutParams

        // The callback is read at click time, so it can be set after construction.
        setOnClickListener { coinLayoutClick?.invoke() }
    }

    var coinLayoutClick: (() -> Unit)? = null

    companion object{
        const val ZERO = 0x0
    }

}
