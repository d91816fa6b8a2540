/*
 * Runs a live wallpaper that plays a Lottie animation from the configured URL over the configured
 * background color. Each engine creates a virtual display that draws into the wallpaper surface,
 * shows a Presentation on it and puts a LottieAnimationView inside. updateDisplay builds or
 * rebuilds this chain on surface size changes, or on becoming visible with no presentation yet.
 * onChanged updates an existing view in place or builds the chain, and onDestroy tears it all
 * down.
 */
package com.valvobex.animwallpaper

import android.app.Presentation
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.hardware.display.DisplayManager
import android.hardware.display.VirtualDisplay
import android.service.wallpaper.WallpaperService
import android.view.Gravity
import android.view.SurfaceHolder
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import wallpaper.config.ConfigHolder
import wallpaper.config.ConfigStore

class AnimWallpaperService : WallpaperService() {
    override fun onCreateEngine(): Engine {
        return AnimEngine()
    }

    inner class AnimEngine : Engine(), ConfigStore.ConfigListener<AnimWallpaperConfig?> {
        private var virtualDisplay: VirtualDisplay? = null
        private var presentation: Presentation? = null
        private var animationView: LottieAnimationView? = null
        private var config: AnimWallpaperConfig? = null

        init {
            // With offset and touch notifications off, the engine gets no scroll-offset or touch
            // callbacks.
            setOffsetNotificationsEnabled(false)
            setTouchEventsEnabled(false)
        }

        override fun onCreate(holder: SurfaceHolder) {
            // Only the home-screen engine registers for config changes, so preview engines never
            // receive onChanged.
            if (!isPreview) {
                ConfigHolder.cache.listener = this
            }
        }

        override fun onDestroy() {
            // Stops the animation, releases the display, then closes the presentation, and nulls
            // each field so later callbacks find nothing.
            super.onDestroy()
            animationView?.cancelAnimation()
            animationView = null
            virtualDisplay?.release()
            virtualDisplay = null
            presentation?.cancel()
            presentation?.dismiss()
            presentation = null
            config = null
        }

        override fun onChanged(config: AnimWallpaperConfig?) {
            // Null configs, and configs equal field by field to the applied one (data class
            // equality), are ignored.
            if (config != null && this.config != config) {
                val animationView = animationView
                // With a view present, only its background and animation source change and the
                // window chain stays; a color parsing to 0 removes the background.
                if (animationView != null) {
                    this.config = config
                    val color = try {
                        Color.parseColor(config.backgroundColor)
                    } catch (e: Exception) {
                        Color.BLACK
                    }
                    animationView.background = if (color != 0) ColorDrawable(color) else null
                    animationView.setAnimationFromUrl(config.wallpaperUrl)
                    animationView.playAnimation()
                } else {
                    // With no view yet, everything is built at the current surface size;
                    // updateDisplay reads the config from ConfigHolder.cache, not from this
                    // argument.
                    val frame = surfaceHolder.surfaceFrame
                    updateDisplay(frame.width(), frame.height())
                }
            }
        }

        override fun onSurfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
            updateDisplay(width, height)
        }

        override fun onVisibilityChanged(visible: Boolean) {
            if (visible) {
                // Becoming visible builds the display only if none exists, otherwise resumes the
                // paused animation; hiding pauses it.
                if (presentation == null) {
                    val frame = surfaceHolder.surfaceFrame
                    updateDisplay(frame.width(), frame.height())
                } else {
                    animationView?.resumeAnimation()
                }
            } else {
                animationView?.pauseAnimation()
            }
        }

        // Renders the animation in a presentation shown on a virtual display backed by the wallpaper surface.
        fun updateDisplay(w: Int, h: Int) {
            // A zero or negative size leaves the current display untouched and creates nothing.
            if (w <= 0 || h <= 0) return
            // Preview uses only the cached value; the home-screen engine falls back to the string
            // saved under store.key, converted by store.converter. With neither, nothing is built.
            val config = if (isPreview) {
                ConfigHolder.cache.value
            } else {
                val store = ConfigHolder.cache
                store.value ?: this@AnimWallpaperService.getSharedPreferences(store.prefsName, 0)
                    .getString(store.key, null)
                    ?.let { store.converter.convert(it) }
            }
            if (config == null) return
            this.config = config

            val displayManager = applicationContext.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager

            // Each call replaces the virtual display: w by h at system density, drawing into the
            // wallpaper surface, with the presentation flag.
            virtualDisplay?.release()
            virtualDisplay = displayManager.createVirtualDisplay(
                "ANIM_DISPLAY",
                w,
                h,
                Resources.getSystem().displayMetrics.densityDpi,
                surfaceHolder.surface,
                DisplayManager.VIRTUAL_DISPLAY_FLAG_PRESENTATION,
            )

            presentation?.dismiss()
            presentation = Presentation(this@AnimWallpaperService, virtualDisplay?.display)
            presentation?.window?.setBackgroundDrawable(ColorDrawable(Color.YELLOW))
            presentation?.window?.apply {
                // Assigning flags here replaces all window flags with hardware acceleration alone.
                attributes = attributes?.apply {
                    type = WindowManager.LayoutParams.TYPE_PRIVATE_PRESENTATION
                    screenOrientation = ActivityInfo.SCREEN_ORIENTATION_LOCKED
                    gravity = Gravity.TOP or Gravity.START
                    flags = WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
                }
            }
            // Back presses and outside touches cannot close it; only updateDisplay and onDestroy
            // do.
            presentation?.setCancelable(false)
            presentation?.setCanceledOnTouchOutside(false)
            presentation?.window?.addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED)
            presentation?.window?.decorView?.setLayerType(View.LAYER_TYPE_HARDWARE, null)

            val animationView = LottieAnimationView(applicationContext)
            config.let {
                // An unparsable color falls back to black; a fully transparent one leaves no background.
                val color = try {
                    Color.parseColor(it.backgroundColor)
                } catch (e: Exception) {
                    Color.BLACK
                }
                if (color != 0) {
                    animationView.background = ColorDrawable(color)
                }
                // Loops forever and scales to cover the whole display, cropping whatever exceeds
                // its aspect ratio.
                animationView.repeatCount = LottieDrawable.INFINITE
                animationView.scaleType = ImageView.ScaleType.CENTER_CROP
                animationView.setAnimationFromUrl(it.wallpaperUrl)
                animationView.playAnimation()
            }
            presentation?.setContentView(animationView, ViewGroup.LayoutParams(-1, -1))
            this.animationView = animationView

            presentation?.show()
        }
    }
}
