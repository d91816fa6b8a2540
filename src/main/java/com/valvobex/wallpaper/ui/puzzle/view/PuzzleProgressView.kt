/*
 * Inflates a progress layout into itself and shows a percentage two ways: as the bar's fill and as
 * a text label. The bar's maximum is fixed at 100.
 */
package com.valvobex.wallpaper.ui.puzzle.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R
import app.databinding.LoadingBinding

class PuzzleProgressView(
    context: Context,
    attributeSet: AttributeSet?
) : FrameLayout(context, attributeSet) {

    private val binding = run {
        // The view is inflated without attaching and then added by hand, so bind() receives the
        // inflated root itself.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_puzzle_progress, this, false)
        addView(view)
        LoadingBinding.bind(view)
    }

    init {
        binding.progressBar.run {
            max = 100
            // Setting any click listener makes the bar clickable, so taps on it are consumed and
            // do not reach views behind it.
            setOnClickListener { }
            progressDrawable = ContextCompat.getDrawable(context, R.drawable.bg_progress_puzzle)
        }
    }

    @SuppressLint("SetTextI18n")
    fun setProgress(progress: Int) {
        // The value is not clamped here. For 120, the label reads "120%", while the bar caps its
        // progress at its max of 100.
        binding.messageText.text = "$progress%"
        binding.progressBar.progress = progress
    }
}
