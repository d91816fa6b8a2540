/*
 * Subclasses implement start and stop; callback can be set from outside and can be null.
 */
package app.wallpaper

/**
 * A source of gravity for the physics renderers: started and stopped with the view, it hands each
 * reading (x, y) to [callback].
 */
abstract class GlRenderer {
    var callback: ((Float, Float) -> Unit)? = null

    abstract fun start()

    abstract fun stop()
}
