/*
 * Hosts a preview of one Wallpaper and picks a child view by its subtype: a player view for video,
 * a parallax surface for parallax, a box renderer for gravity, and a hidden loading container for
 * any other type. wallpaper must be set before inflateWallpaperView runs, and that method must run
 * before setupGravityView or initLiveWallpaper, because both use the views it creates. Lifecycle
 * events reach handleLifecycleEvent through onStateChanged, which resumes, pauses or releases the
 * parallax and gravity views. Video is not handled there; initLiveWallpaper registers its own
 * controller as a separate lifecycle observer.
 */
package com.valvobex.wallpaper.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.events.hide
import app.events.show
import com.bumptech.glide.Glide
import com.facebook.internal.v_2
import com.google.android.exoplayer2.ui.PlayerView
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R
import com.valvobex.jbox2d.BoxRendererView
import com.valvobex.wallpaper.data.model.GravityWallpaper
import com.valvobex.wallpaper.data.model.ParallaxWallpaper
import com.valvobex.wallpaper.data.model.VideoWallpaper
import com.valvobex.wallpaper.data.model.Wallpaper
import com.valvobex.wallpaper.data.model.toBoxElements
import com.valvobex.wallpaper.ui.detail.view.ParallaxPreviewSurfaceView
import com.valvobex.wallpaper.ui.video.LiveWpControllerImpl
import app.databinding.GravityWallpaperBinding
import app.databinding.LoadingImageLayoutBinding
import app.databinding.ParallaxPreviewBinding2
import app.databinding.VideoPlayerItemBinding
import com.google.android.exoplayer2.SimpleExoPlayer
import player.PlayerBuilder

class WallpaperPreviewLayout(private val mContext: Context, attrs: AttributeSet?) : FrameLayout(mContext, attrs, 0), LifecycleEventObserver {

    val binding: LoadingImageLayoutBinding
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException; when that
     * happens inside onStateChanged, the exception is caught.
     */
    lateinit var wallpaper: Wallpaper
    var playerView: PlayerView? = null
    /**
     * Assigned only by initLiveWallpaper.
     */
    lateinit var liveWpController: LiveWpControllerImpl
    var parallaxView: ParallaxPreviewSurfaceView? = null
    var gravityView: BoxRendererView? = null

    init {
        val root = LayoutInflater.from(mContext)
            .inflate(R.layout.layout_wallpaper_preview, this, false)
        addView(root)
        binding = LoadingImageLayoutBinding.bind(root)
    }

    fun handleLifecycleEvent(event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                if (wallpaper is ParallaxWallpaper) {
                    parallaxView?.let { parallax ->
                        parallax.setParallaxImage((wallpaper as ParallaxWallpaper).parallaxImage)
                        parallax.resume()
                    }
                } else if (wallpaper is GravityWallpaper) gravityView?.startRendering()
            }

            Lifecycle.Event.ON_STOP -> {
                if (wallpaper is ParallaxWallpaper) parallaxView?.pause()
                else if (wallpaper is GravityWallpaper) gravityView?.stopRendering()
            }

            Lifecycle.Event.ON_DESTROY -> {
                if (wallpaper is ParallaxWallpaper) parallaxView?.release()
                else if (wallpaper is GravityWallpaper) gravityView?.let { boxRenderer ->
                    boxRenderer.onLoadEnd = null
                    boxRenderer.onLoadError = null
                    boxRenderer.onLoadStart = null
                    boxRenderer.reset()
                }
            }

            else -> {

            }
        }
    }

    fun inflateWallpaperView() {
        val inflater = LayoutInflater.from(mContext)
        when (wallpaper) {
            is VideoWallpaper -> playerView =
                VideoPlayerItemBinding.inflate(inflater, binding.loadingContainer).playerView

            is ParallaxWallpaper -> parallaxView = ParallaxPreviewBinding2.inflate(inflater, binding.loadingContainer).surface
            is GravityWallpaper -> gravityView = GravityWallpaperBinding.inflate(inflater, binding.loadingContainer).renderer
            else -> {
                // For any other subtype no child view is created, so the three view fields stay
                // null and later ?. calls on them do nothing.
                binding.loadingContainer.visibility = View.GONE
            }
        }
    }

    fun setupGravityView() {
        // Returns without doing anything if the wallpaper is not a gravity one or if no renderer
        // was inflated.
        val gravity = wallpaper as? GravityWallpaper ?: return
        // While loading, the placeholder image and the spinner are shown; on success both are
        // hidden; on error the image stays visible and only the spinner is hidden.
        gravityView?.let { boxRenderer ->
            boxRenderer.onLoadStart = {
                binding.imageView.show()
                binding.progressBar.show()
            }
            boxRenderer.onLoadEnd = {
                binding.imageView.hide()
                binding.progressBar.hide()
            }
            boxRenderer.onLoadError = {
                binding.imageView.show()
                binding.progressBar.hide()
            }
            boxRenderer.boxElements = gravity.gravityImage.toBoxElements()
            boxRenderer.startRendering()
        }
    }

    /**
     * Requires wallpaper to be a VideoWallpaper, since the unchecked cast below otherwise throws
     * ClassCastException.
     */
    fun initLiveWallpaper(lifecycle: Lifecycle) {
        val player: SimpleExoPlayer = PlayerBuilder(mContext, 1).build()
        liveWpController = LiveWpControllerImpl(player)
        // Once registered, the controller gets lifecycle events directly from this lifecycle, not
        // through handleLifecycleEvent.
        lifecycle.addObserver(liveWpController)
        (wallpaper as VideoWallpaper).videoUrl.let { url ->
            loadImage(url)
            // playerView is still null here if inflateWallpaperView did not run for this video
            // wallpaper.
            liveWpController.bindViews(playerView, binding.imageView, binding.progressBar)
            liveWpController.loadVideo(url)
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        try {
            handleLifecycleEvent(event)
        } catch (e: Exception) {
            // Any exception from handling the event, including an unset wallpaper, is passed to
            // v_2.h instead of escaping the lifecycle dispatch.
            v_2.h(e)
        }
    }

    /**
     * Uses the primary color as a placeholder and skips Glide's memory cache, so a repeat load of
     * the same path is not served from memory.
     */
    fun loadImage(path: String) {
        Glide.with(mContext)
            .load(path)
            .placeholder(R.color.color_primary)
            .skipMemoryCache(true)
            .into(binding.imageView)
    }

}
