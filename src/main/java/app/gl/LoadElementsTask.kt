/*
 * Decodes the main image and every element image concurrently as children of the calling scope,
 * then awaits them in list order, rescales each element when needed, and hands the background
 * bitmap plus the element list to the loader's onLoaded callback.
 */
package app.gl

import android.graphics.Bitmap
import androidx.collection.ArrayMap
import com.valvobex.jbox2d.Element
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import ui.bitmap.BitmapElement

suspend fun CoroutineScope.loadElements(
    mainUrl: String,
    elements: List<Element>,
    scale: Float,
    loader: BoxElementsLoader
) {
    // The main image shares the map with the elements, keyed by its URL
    val defers = ArrayMap<String, Deferred<Bitmap>>()
    defers[mainUrl] = async { loader.decodeImage(mainUrl) }
    elements.forEach { e ->
        defers[e.url] = async { loader.decodeImage(e.url) }
    }

    val bitmaps = ArrayList<BitmapElement>()

    val bkImage = defers[mainUrl]?.await() ?: throw CancellationException()

    elements.forEach { e ->
        var bmp = defers[e.url]?.await() ?: throw CancellationException()
        if (scale != 1f) {
            // Each side is multiplied and truncated, so scale 0.5 on a 201x100 bitmap gives
            // 100x50.
            val dst = Bitmap.createScaledBitmap(
                bmp, (bmp.width * scale).toInt(),
                (bmp.height * scale).toInt(), true
            )
            // The source is kept when it is the background or when another element shares its URL,
            // since those still use the same decoded bitmap.
            if (dst != bmp && bmp !== bkImage && elements.count { it.url == e.url } == 1) {
                bmp.recycle()
            }
            bmp = dst
        }

        bitmaps.add(BitmapElement(bmp, e.density, e.shape == 1))
    }

    loader.onLoaded(bkImage, bitmaps)
}
