/*
 * A base view that hands sizing and drawing to an optional Renderer. While running is true, each
 * onDraw schedules another frame, so animation continues until stopRendering clears the flag.
 */
package app.wallpaper

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import androidx.annotation.CallSuper

abstract class RendererView(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    var running = false
        protected set

    var renderer: Renderer? = null

    @CallSuper
    fun stopRendering() {
        renderer?.stop()
        running = false
    }

    override fun onDraw(canvas: Canvas) {
        renderer?.draw(canvas)
        // Without this check, frames would keep being posted after rendering stops.
        if (running) {
            postInvalidateOnAnimation()
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        renderer?.resize(w, h)
    }
}
