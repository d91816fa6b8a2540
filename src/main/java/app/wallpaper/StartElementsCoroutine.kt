/*
 * Starts one async load per image in the caller's scope before awaiting any, so the loads can
 * overlap. Each element's image is then paired with that element's density and with a flag that is
 * true when its shape equals 1.
 */
package app.wallpaper

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.ArrayMap
import com.valvobex.jbox2d.BoxElements
import com.valvobex.jbox2d.DrawableElement
import com.valvobex.jbox2d.Element
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

// Loads the background and all element images in parallel, then hands them to the listener.
suspend inline fun CoroutineScope.loadElements(
    elements: BoxElements,
    provider: OnlineElementsProvider,
    context: Context,
) {
    val bg = async {
        provider.loadDrawable(
            context, elements.bgUrl,
            Int.MIN_VALUE, Int.MIN_VALUE, false,
        )
    }
    // Keys are Elements, so two equal elements share one entry and yield a single drawable.
    val ebs = ArrayMap<Element, Deferred<Drawable>>()
    elements.elements.forEach {
        ebs[it] = async {
            provider.loadDrawable(
                context, it.url,
                Int.MIN_VALUE, Int.MIN_VALUE, true,
            )
        }
    }
    // If any load throws, its await rethrows, and onLoaded is never reached.
    val background = bg.await()
    val drawableElements = ArrayList<DrawableElement>()
    // Drawables are collected in the map's iteration order, which can differ from the order of
    // elements.elements.
    for ((key, value) in ebs) {
        drawableElements.add(
            DrawableElement(
                value.await(),
                key.density, key.shape == 1
            )
        )
    }
    provider.listener?.onLoaded(background, drawableElements)
}
