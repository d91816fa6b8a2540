/*
 * Renders every BitmapSource layer of the make view at DEFAULT_BG_SIZE on the IO dispatcher and
 * saves each at quality 90. It then repoints matching wallpaper layers from the source URI to the
 * saved file's URI. Edits go to the object returned by duplicate(), and the saved URLs are passed
 * to applyLayerOrder. If any step throws, the exception goes to v_2.h and the normalizeIndices()
 * result is returned instead of the edited one.
 */
package app.diy.parallax

import android.app.Application
import android.text.TextUtils
import androidx.core.content.ContextCompat
import com.facebook.internal.v_2
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R
import com.valvobex.wallpaper.data.model.diy.DiyParallaxWallpaper
import diy.support.DiyUtils.fileToUriString
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import layer.BitmapSource
import layer.Layer
import storage.saveBitmap
import ud.f0_2

suspend fun ParallaxEditViewModel.makeLayerWallpaper(layers: List<Layer>): DiyParallaxWallpaper =
    withContext(Dispatchers.IO) {
        var result = normalizeIndices()
        val cloneResult = result.duplicate()
        try {
            val eraseColor = ContextCompat.getColor(
                getApplication<Application>(),
                R.color.diy_make_view_bitmap_erase_color
            )
            val urls = ArrayList<String>(layers.size)
            layers.indices.forEach { index ->
                val layer = layers.getOrNull(index)
                if (layer != null && layer is BitmapSource) {
                    val resultData = layer.renderToSize(DEFAULT_BG_SIZE, eraseColor)
                    // The file name uses the position in layers, so non-bitmap layers leave gaps
                    // in the numbering.
                    val file = f0_2.b("img_$index")
                    // Only a successful save repoints the layer and records its URL. A failed save
                    // keeps the old URI and is left out of urls.
                    if (saveBitmap(resultData, file, 90)) {
                        val dataFile = fileToUriString(file)
                        updateLayerUrl(cloneResult, layer.uri.toString(), dataFile)
                        urls.add(dataFile)
                    }
                }
            }
            // urls lists the saved files in the order of the layers list.
            ParallaxEditViewModel.applyLayerOrder(this@makeLayerWallpaper, cloneResult, urls)
            // Reached only if rendering, saving and ordering all finished without throwing.
            result = cloneResult
        } catch (e: Exception) {
            v_2.h(e)
        }
        result
    }

/** Points the layers that showed [oldUrl] at the saved image [newUrl]. */
private fun updateLayerUrl(wallpaper: DiyParallaxWallpaper, oldUrl: String, newUrl: String) {
    // Every matching layer is updated, not just the first; TextUtils.equals also treats two nulls
    // as equal.
    wallpaper.layers.forEach { layer ->
        if (TextUtils.equals(layer.url, oldUrl)) {
            layer.url = newUrl
        }
    }
}
