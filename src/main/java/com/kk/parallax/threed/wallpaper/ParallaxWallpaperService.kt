/*
 * Runs a live wallpaper whose engine reads a parallax image stored as JSON in private shared
 * preferences and renders it through a ParallaxController. The controller draws into a GL view
 * whose holder is the wallpaper's own surface. The engine resumes and pauses the controller as
 * visibility changes, and releases it and detaches the view on destroy. A non-preview engine also
 * registers itself as the ParallaxPrefs listener, so an image saved later is loaded while it runs.
 */
package com.kk.parallax.threed.wallpaper

import android.content.Context
import android.content.SharedPreferences
import android.service.wallpaper.WallpaperService
import android.view.SurfaceHolder
import com.kk.parallax3d.model.ParallaxImage
import adlib.AdLibConfig
import parallax.view.ParallaxController
import app.parallax.prefs.ParallaxPrefs
import app.parallax.config.SurfaceSize
import app.util.ScreenUtils
import app.gl.ElementGLSurfaceView

class ParallaxWallpaperService : WallpaperService() {
    override fun onCreateEngine(): Engine {
        return WallpaperEngine()
    }

    inner class WallpaperEngine : Engine(), ParallaxPrefs.OnImageSavedListener {
        var view: ParallaxSurfaceView? = null
        var renderer: ParallaxController? = null

        override fun onImageSaved(parallaxImage: ParallaxImage) {
            renderer?.loadImage(parallaxImage)
        }

        override fun onCreate(surfaceHolder: SurfaceHolder) {
            super.onCreate(surfaceHolder)
            val context = this@ParallaxWallpaperService.applicationContext
            val sharedPreferences: SharedPreferences = context.getSharedPreferences(
                "parallax_wallpaper_setting",
                Context.MODE_PRIVATE
            )
            val string: String? = sharedPreferences.getString("parallax_image", null)
            var image: ParallaxImage? = null
            if (string != null) {
                try {
                    image = ParallaxPrefs.gson.fromJson(string, ParallaxImage::class.java)
                } catch (e: Exception) {
                    // a stored image that cannot be parsed is treated as missing
                }
            }
            if (image == null) {
                // With no stored or parsable image, view and renderer stay null, so the later safe
                // calls do nothing and no listener is registered.
                return
            }
            val surfaceView = ParallaxSurfaceView(this@ParallaxWallpaperService)
            view = surfaceView

            val size: SurfaceSize
            if (isPreview) {
                // Preview surfaces are scaled down. For example, if getPeriod returns 1000000000,
                // the divisor is 1 + 2 = 3, so the preview is a third of the screen; any period
                // above that gives 0 + 2 = 2.
                val divisor = ((1000000000L / AdLibConfig.getPeriod(this@ParallaxWallpaperService.applicationContext)) + 2).toInt()
                size = SurfaceSize(
                    ScreenUtils.screenWidth / divisor,
                    ScreenUtils.getScreenHeight(this@ParallaxWallpaperService.applicationContext) / divisor
                )
            } else {
                size = SurfaceSize(
                    ScreenUtils.screenWidth,
                    ScreenUtils.getScreenHeight(this@ParallaxWallpaperService.applicationContext)
                )
            }

            renderer = ParallaxController(surfaceView, this@ParallaxWallpaperService.applicationContext, size, null, null, null)
            // renderer was assigned on the previous line, so the non-null assertion holds here.
            renderer!!.loadImage(image)

            if (!isPreview) {
                // ParallaxPrefs.listener holds one engine, so preview engines are kept out of it
                // and cannot replace the real wallpaper's registration.
                ParallaxPrefs.listener = this
            }

        }

        override fun onDestroy() {
            renderer?.release()
            view?.detach()
            if (!isPreview) {
                ParallaxPrefs.listener = null
            }
            super.onDestroy()
        }

        override fun onVisibilityChanged(visible: Boolean) {
            super.onVisibilityChanged(visible)
            if (visible) {
                renderer?.resume()
            } else {
                renderer?.pause()
            }
        }

        inner class ParallaxSurfaceView(context: Context) : ElementGLSurfaceView(context, null) {
            /**
             * Returning the engine's holder makes the GL view render onto the wallpaper surface
             * instead of a surface of its own.
             */
            override fun getHolder(): SurfaceHolder {
                return this@WallpaperEngine.surfaceHolder
            }

            fun detach() {
                // Calls the window-detach hook directly, so whatever teardown ElementGLSurfaceView
                // does there runs from the engine's onDestroy.
                onDetachedFromWindow()
            }
        }
    }
}
