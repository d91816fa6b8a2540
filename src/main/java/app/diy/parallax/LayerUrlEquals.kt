/*
 * Predicate object that matches a ParallaxLayer whose url equals the given string.
 */
package app.diy.parallax

import com.valvobex.wallpaper.data.model.diy.ParallaxLayer

class LayerUrlEquals(private val url: String) : (ParallaxLayer) -> Boolean {
    override fun invoke(it: ParallaxLayer): Boolean = it.url == url
}
