package app.wallpaper

import android.graphics.drawable.Drawable
import com.valvobex.jbox2d.DrawableElement

/** Told once a gravity wallpaper's background and element images are all loaded, or why not. */
interface ElementsListener {
    fun onLoaded(bgDrawable: Drawable, elements: List<DrawableElement>)

    fun onError(throwable: Throwable)
}
