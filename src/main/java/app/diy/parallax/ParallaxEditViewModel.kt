/*
 * Keeps one parallax wallpaper in memory and lets the edit screen read and reorder its layers: the
 * methods below renumber the layer list, look up a layer's power and rebuild the list order, all
 * by changing `wallpaper.layers`. The LiveData fields give the screen an enabled flag and a flag
 * for whether another layer fits. `sourceArgs` is a Bundle filled once at construction under
 * `ARG_SOURCE`.
 */
package app.diy.parallax

import android.app.Application
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.valvobex.wallpaper.data.model.diy.DiyParallaxWallpaper
import com.valvobex.wallpaper.data.model.diy.ParallaxLayer
import com.valvobex.wallpaper.data.model.diy.ParallaxPower
import com.valvobex.wallpaper.data.model.diy.emptyParallaxPower
import layer.BitmapSource
import layer.Layer as LayerSource

class ParallaxEditViewModel(application: Application) : AndroidViewModel(application) {

    val wallpaper = DiyParallaxWallpaper(2)

    val enabledLive = MutableLiveData(true)

    val enabled = enabledLive

    /**
     * Holds the value `hasRoomForLayer()` gave at construction; this works only because
     * `wallpaper` is declared above and is already set when this line runs.
     */
    val canAddLayerLive = MutableLiveData(hasRoomForLayer())

    val canAddLayer = canAddLayerLive

    val sourceArgs = Bundle()

    init {
        sourceArgs.putString(ARG_SOURCE, "4d")
    }

    // Numbers the layers from 1 in list order.
    fun normalizeIndices() = wallpaper.apply {
        // An empty list skips the whole chain and leaves `layers` as it was. With three layers,
        // their `index` values become 1, 2 and 3, and the same layer objects go into the new list.
        layers.takeIf { it.isNotEmpty() }?.mapIndexed { index, layer ->
            layer.apply { this.index = index + 1 }
        }?.toMutableList()?.let {
            this.layers = it
        }
    }

    /**
     * A null source gives the first layer's power. A `BitmapSource` is matched by comparing each
     * layer's `url` with its URI as a string. A source of any other type gives an empty power at
     * once, as do a null URI, no match or an empty list.
     */
    fun resolvePower(source: LayerSource?): ParallaxPower {
        val layers = wallpaper.layers
        val layer = when (source) {
            null -> layers.getOrNull(0)
            is BitmapSource -> source.uri?.let { uri ->
                layers.find { it.url == uri.toString() }
            }
            else -> return emptyParallaxPower()
        }
        return layer?.power ?: emptyParallaxPower()
    }

    /**
     * Allows at most 8 layers, so with 8 present this is false.
     */
    fun hasRoomForLayer() = wallpaper.layers.size < 8

    companion object {

        const val ARG_SOURCE = "source"

        // Keeps the first layer in front, then the layers whose URLs are given, in that order.
        @JvmStatic
        fun applyLayerOrder(
            vm: ParallaxEditViewModel,
            wallpaper: DiyParallaxWallpaper,
            layerUrls: List<String?>
        ) {
            val layers = wallpaper.layers
            val bg = layers.getOrNull(0)
            val result = ArrayList<ParallaxLayer>(layers.size)
            bg?.let { result.add(it) }
            for (url in layerUrls) {
                // `TextUtils.equals` counts two nulls as equal, so a null URL matches a layer
                // whose `url` is null. Each URL adds only its first matching layer, so a repeated
                // URL adds that layer again. Layers whose URLs are not in the list are left out.
                val layer = layers.find { TextUtils.equals(it.url, url) }
                layer?.let { result.add(it) }
            }
            wallpaper.layers = result
        }
    }
}
