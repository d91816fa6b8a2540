/*
 * Success brings the background and the element list together in one call; failure brings only its
 * cause.
 */
package app.wallpaper

import android.graphics.drawable.Drawable
import com.valvobex.jbox2d.DrawableElement

/** Told when a gravity wallpaper's background and element drawables are loaded, or failed. */
interface ElementsListener {
    fun onLoaded(bgDrawable: Drawable, elements: List<DrawableElement>)

    fun onError(throwable: Throwable)
}
