package com.valvobex.wallpaper.ui.diy.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.lifecycle.Lifecycle
import com.bumptech.glide.Glide
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R
import com.valvobex.wallpaper.data.model.diy.DiyWallpaper

/**
 * Shows a made DIY wallpaper by its image, filling the layout.
 */
class DiyPreviewLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private val imageView = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
    var previewType = 0
        private set

    init {
        addView(imageView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setPreviewType(type: Int) {
        previewType = type
    }

    fun bind(lifecycle: Lifecycle, wallpaper: DiyWallpaper) {
        if (lifecycle.currentState == Lifecycle.State.DESTROYED) return
        Glide.with(context).load(wallpaper.imgUrl).placeholder(R.color.color_primary).into(imageView)
    }
}
