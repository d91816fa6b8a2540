/*
 * Overlay view that inflates the loading layout, sizes its title to about a third of the screen
 * height, and switches between a verify button and a loading indicator according to changeState.
 * Taps on the button or anywhere on the layout go to a ClickDispatcher built with this view and 8.
 * setOnTryUnlockListener stores its action in clickAction. The companion fadeOut animates any view
 * to transparent, and setVisibility restores full opacity when this view is shown again.
 */
package com.valvobex.wallpaper.ui.detail.view

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import anim.AnimationStart
import anim.FadeOutListener
import app.coins.ClickDispatcher
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R
import databinding.LoadingBinding
import app.events.hide
import app.events.show
import app.util.ScreenUtils

class MysteryWallpaperView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?,
) : LinearLayout(context, attrs, 0) {

    var clickAction: (() -> Unit)? = null

    fun setOnTryUnlockListener(listener: () -> Unit) {
        clickAction = listener
    }

    private val binding: LoadingBinding =
        LoadingBinding.inflate(LayoutInflater.from(context), this, true)
    var changeState = 256

    init {
        binding.apply {
            val screenSize = Size(ScreenUtils.screenWidth, ScreenUtils.getScreenHeight(context))
            tvMysteryTitle.run {
                layoutParams = layoutParams.apply {
                    // The title takes 32% of the screen height, for example 748px on a 2340px-tall
                    // screen.
                    height = (screenSize.height.toFloat() * 0.320F).toInt()
                }
            }
            btnMysteryVerify.setOnClickListener(ClickDispatcher(this@MysteryWallpaperView, 8))
            root.setOnClickListener(ClickDispatcher(this@MysteryWallpaperView, 8))
            // Starts in state 256, which falls into the default branch: loading hidden, button
            // shown.
            applyChangeState(256)
        }
    }

    /**
     * Runs only when the view is inflated from XML, so the background is set only in that case.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        val backgroundResId = R.drawable.bg_shape_valvobex_mystery_detail
        setBackgroundResource(backgroundResId)
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        // Undoes the zero alpha left by fadeOut, so a faded view reappears fully opaque.
        if (visibility == View.VISIBLE) {
            alpha = 1f
        }
    }

    fun applyChangeState(change: Int) {
        changeState = change
        // 258 shows loading without the button, 272 hides both, and any other value shows only the
        // button.
        when (changeState) {
            258 -> {
                binding.mysteryUnlockLoading.show()
                binding.btnMysteryVerify.hide()
            }
            272 -> {
                binding.mysteryUnlockLoading.hide()
                binding.btnMysteryVerify.hide()
            }
            else -> {
                binding.mysteryUnlockLoading.hide()
                binding.btnMysteryVerify.show()
            }
        }
    }

    companion object {

        @JvmStatic
        fun fadeOut(
            mTargetView: View,
            onUnlocking: () -> Unit = {},
        ) {
            val mAnimatorListener = AnimationStart
            // Fades alpha from 1 to 0 over 1000 ms; FadeOutListener receives the view, onUnlocking
            // and AnimationStart.
            ObjectAnimator.ofFloat(mTargetView, "alpha", 1.0f, 0.0f).apply {
                duration = 1000
                addListener(FadeOutListener(mTargetView, onUnlocking, mAnimatorListener))
                start()
            }
        }
    }
}
