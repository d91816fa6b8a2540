/*
 * Starts as a single center-cropped image that fills the layout. bind loads the wallpaper's image
 * with Glide and then inflates the one extra view its kind needs. A video's controller observes
 * the lifecycle by itself. The gravity and parallax views follow this layout's onStateChanged:
 * resume starts them, pause stops them, and destroy resets or releases them. Each call to bind
 * inflates another view and registers again.
 */
package com.valvobex.wallpaper.ui.diy.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.databinding.GravityWallpaperBinding
import app.databinding.ParallaxPreviewBinding2
import app.databinding.VideoPlayerItemBinding
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.ui.PlayerView
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R
import com.valvobex.jbox2d.BoxRendererView
import com.valvobex.wallpaper.data.model.diy.DiyGravityWallpaper
import com.valvobex.wallpaper.data.model.diy.DiyParallaxWallpaper
import com.valvobex.wallpaper.data.model.diy.DiyVideoWallpaper
import com.valvobex.wallpaper.data.model.diy.DiyWallpaper
import com.valvobex.wallpaper.ui.detail.view.ParallaxPreviewSurfaceView
import com.valvobex.wallpaper.ui.video.LiveWpControllerImpl
import player.PlayerBuilder

/**
 * Shows a made DIY wallpaper, filling the layout: its image, and for the live kinds the views
 * their wallpapers draw with (the clip's player, the gravity renderer, the parallax surface).
 */
class DiyPreviewLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs), LifecycleEventObserver {
    private val imageView = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
    var previewType = 0
        private set
    /**
     * Each of these three stays null unless bind inflated that kind, so the ?. calls in
     * onStateChanged skip the kinds that are absent.
     */
    var playerView: PlayerView? = null
        private set
    var gravityView: BoxRendererView? = null
        private set
    var parallaxView: ParallaxPreviewSurfaceView? = null
        private set

    init {
        addView(imageView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setPreviewType(type: Int) {
        previewType = type
    }

    fun bind(lifecycle: Lifecycle, wallpaper: DiyWallpaper) {
        // A destroyed lifecycle never resumes, so binding to it inflates nothing and adds no
        // observers.
        if (lifecycle.currentState == Lifecycle.State.DESTROYED) return
        val inflater = LayoutInflater.from(context)
        // A clip's still is its video file's frame, shown over the player until it is ready.
        val image = if (wallpaper is DiyVideoWallpaper) wallpaper.videoUrl else wallpaper.imgUrl
        // Shows the primary color until the image loads.
        Glide.with(context).load(image).placeholder(R.color.color_primary).into(imageView)
        when (wallpaper) {
            is DiyVideoWallpaper -> {
                val controller = LiveWpControllerImpl(PlayerBuilder(context, 1).build())
                // The controller observes the lifecycle itself, so playback follows the host
                // without going through onStateChanged.
                lifecycle.addObserver(controller)
                playerView = VideoPlayerItemBinding.inflate(inflater, this).playerView
                // Moves the still above the player that was just added, so it covers the player
                // until the video is ready.
                imageView.bringToFront()
                controller.bindViews(playerView, imageView, null)
                controller.loadVideo(wallpaper.videoUrl.orEmpty())
            }
            is DiyGravityWallpaper -> gravityView = GravityWallpaperBinding.inflate(inflater, this).renderer
                .apply { setBoxElements(wallpaper.toBoxElements()) }
            is DiyParallaxWallpaper -> parallaxView = ParallaxPreviewBinding2.inflate(inflater, this).surface
                .apply { setParallaxImage(wallpaper.toParallaxImage()) }
        }
        // A new observer is sent the events up to the lifecycle's current state. If the host is
        // already resumed, ON_RESUME arrives at once and starts the view set above.
        lifecycle.addObserver(this)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Create, start and stop events need nothing here.
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                gravityView?.startRendering()
                parallaxView?.resume()
            }
            Lifecycle.Event.ON_PAUSE -> {
                gravityView?.stopRendering()
                parallaxView?.pause()
            }
            Lifecycle.Event.ON_DESTROY -> {
                gravityView?.reset()
                parallaxView?.release()
            }
            else -> {}
        }
    }
}
