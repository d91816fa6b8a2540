/*
 * Defines the lifecycle a view drives: resize, draw each frame, start, stop and destroy.
 */
package app.wallpaper

import android.graphics.Canvas

interface Renderer {

    fun resize(w: Int, h: Int)

    fun draw(canvas: Canvas)

    fun start()

    fun stop()

    fun destroy()
}
