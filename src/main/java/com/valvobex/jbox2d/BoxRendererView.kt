/*
 * Shows a set of elements on a renderer and fetches their images in the background. startRendering
 * creates the renderer through loadElements on first use. That builds an AdPlacement fed by a
 * GravitySensor and launches a main-dispatcher coroutine that fetches the images. The listener
 * then attaches the background and one entry per element in physicsBodies. boxElements must be set
 * first: without it loadElements returns with no renderer and startRendering throws. reset tears
 * everything down, so the next start loads again.
 */
package com.valvobex.jbox2d

import android.content.Context
import android.graphics.drawable.Drawable
import android.hardware.SensorManager
import android.util.AttributeSet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import render.AdPlacement
import app.wallpaper.ElementsListener
import app.wallpaper.GravitySensor
import app.wallpaper.OnlineElementsProvider
import app.wallpaper.RendererView
import app.wallpaper.loadElements

open class BoxRendererView constructor(
    context: Context,
    attrs: AttributeSet?,
) : RendererView(context, attrs) {

    var onLoadStart: (() -> Unit)? = null

    var onLoadEnd: (() -> Unit)? = null

    var onLoadError: (() -> Unit)? = null

    @JvmField
    var boxElements: BoxElements? = null

    @JvmField
    var loader: OnlineElementsProvider? = null

    /**
     * Afterwards boxElements is null, so startRendering throws until setBoxElements is called
     * again.
     */
    fun reset() {
        renderer?.destroy()
        renderer = null
        running = false
        boxElements = null
        loader?.cancelAll()
        loader = null
    }

    fun loadElements() {
        val elements = boxElements ?: return
        val sm = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        val r = AdPlacement(GravitySensor(sm)).apply {
            // Sizes the placement from the view's current size, which is 0 before the view is
            // measured.
            resize(this@BoxRendererView.width, this@BoxRendererView.height)
        }
        renderer = r
        val l = OnlineElementsProvider().apply {
            listener = object : ElementsListener {
                override fun onLoaded(bgDrawable: Drawable, elements: List<DrawableElement>) {
                    val p = renderer as? AdPlacement
                    if (p != null) {
                        p.background = bgDrawable
                        bgDrawable.setBounds(0, 0, bgDrawable.intrinsicWidth, bgDrawable.intrinsicHeight)
                        // Layout is skipped while the placement has no positive size.
                        if (p.width > 0 && p.height > 0) {
                            p.layout()
                        }
                        elements.forEach {
                            it.drawable.setBounds(0, 0, it.drawable.intrinsicWidth, it.drawable.intrinsicHeight)
                            val cache = p.bitmapCache
                            // With no bitmap cache the element is still recorded, mapped to null.
                            val b = if (cache != null) p.createBody(cache, it) else null
                            p.physicsBodies[it] = b
                        }
                    }
                    onLoadEnd?.invoke()
                }

                override fun onError(throwable: Throwable) {
                    onLoadError?.invoke()
                    reset()
                    // reset cleared boxElements, so the captured elements are put back and a later
                    // startRendering can retry the load.
                    this@BoxRendererView.boxElements = elements
                }
            }
        }
        // Runs the load in the loader's own scope with its exception handler, so the work is tied
        // to that loader.
        val scope = CoroutineScope(Dispatchers.Main + l.scope + l.exceptionHandler)
        scope.launch {
            loadElements(elements, l, context)
        }
        loader = l
    }

    fun startRendering() {
        if (this.running) {
            return
        }
        // The start callback fires only when a load is about to begin; with an existing renderer,
        // load end is reported at once.
        val cb = if (renderer == null) onLoadStart else onLoadEnd
        cb?.invoke()

        if (renderer == null) {
            loadElements()
        }

        // Reached with a null renderer only when boxElements was null, since loadElements then
        // created nothing.
        val r = renderer ?: error("renderer not set")
        if (!running) {
            running = true
            r.start()
            postInvalidate()
        }
    }

    fun setBoxElements(boxElements: BoxElements) {
        this.boxElements = boxElements
    }
}
