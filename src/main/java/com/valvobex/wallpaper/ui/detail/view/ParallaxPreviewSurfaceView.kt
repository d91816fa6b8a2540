/*
 * GL surface view that renders a parallax image through a ParallaxController sized to the full
 * screen, and forwards load, pause, resume and release calls to it. The controller reports load
 * start, end and error through three notifiers. Each notifier posts to the main thread, where the
 * matching public callback runs if it is set, so listeners can be assigned at any time before an
 * event fires.
 */
package com.valvobex.wallpaper.ui.detail.view

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.kk.parallax3d.model.ParallaxImage
import app.parallax.config.SurfaceSize
import parallax.view.ParallaxController
import app.gl.ElementGLSurfaceView
import app.util.ScreenUtils

class ParallaxPreviewSurfaceView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    ElementGLSurfaceView(context, attrs) {
    var onParallaxLoadStart: (() -> Unit)? = null
    var onParallaxLoadEnd: (() -> Unit)? = null
    var onParallaxLoadError: (() -> Unit)? = null

    /**
     * The notifiers are declared before renderer because properties initialise in order; if
     * declared later, they would still be null when passed to ParallaxController.
     */
    private val loadStartNotifier: () -> Unit = {
        ContextCompat.getMainExecutor(context).execute {
            onParallaxLoadStart?.invoke()
        }
    }
    private val loadEndNotifier: () -> Unit = {
        ContextCompat.getMainExecutor(context).execute {
            onParallaxLoadEnd?.invoke()
        }
    }
    private val loadErrorNotifier: () -> Unit = {
        ContextCompat.getMainExecutor(context).execute {
            onParallaxLoadError?.invoke()
        }
    }
    private val renderer: ParallaxController = context.applicationContext.let { applicationContext ->
        val screenWidth = ScreenUtils.screenWidth
        val screenHeight = ScreenUtils.getScreenHeight(context)
        val size = SurfaceSize(screenWidth, screenHeight)
        ParallaxController(this, applicationContext, size, loadStartNotifier, loadEndNotifier, loadErrorNotifier)
    }
    private var parallaxImage: ParallaxImage? = null

    fun release() {
        // Clearing the stored image lets the same image load again after a release.
        parallaxImage = null
        renderer.run {
            release()
        }
    }

    fun setParallaxImage(parallaxImage: ParallaxImage) {
        // An image equal to the current one is not reloaded.
        if (this.parallaxImage == parallaxImage) {
            return
        }
        renderer.loadImage(parallaxImage)
        this.parallaxImage = parallaxImage
    }

    fun pause() {
        renderer.pause()
    }

    fun resume() {
        renderer.resume()
    }
}
