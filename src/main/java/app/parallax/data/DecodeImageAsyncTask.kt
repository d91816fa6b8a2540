/*
 * Decodes a ParallaxImage's layer bitmaps, plus mask bitmaps when a mask callback is set, as
 * parallel child coroutines, then reports them through the provider's callbacks in layer order.
 * Every decode finishes before the first callback runs, so all layers are reported before any
 * mask. A missing or null bitmap, or any failure, ends in onError instead of onComplete.
 */
package app.parallax.data

import androidx.collection.ArrayMap

import android.graphics.Bitmap

import com.kk.parallax3d.model.Layer
import com.kk.parallax3d.model.Mask
import com.kk.parallax3d.model.ParallaxImage

import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.isActive

suspend fun CoroutineScope.decodeImageAsync(provider: ParallaxImageProvider, image: ParallaxImage)
{
    try {
        // Keyed by URL, so layers or masks sharing a URL share one entry: the last task started
        // for it.
        val tasks = ArrayMap<String, Deferred<Bitmap?>>()
        image.layers.forEach { layer: Layer ->
            tasks[layer.url] = async { provider.decodeImage(layer.url, provider.config.width, provider.config.height) }
        }
        if (provider.onMaskDecoded != null) {
            image.layers.forEach { layer: Layer ->
                val mask: Mask? = layer.mask
                if (mask != null) {
                    // Integer.MIN_VALUE matches Glide's SIZE_ORIGINAL, so masks load at their
                    // source size rather than the surface size.
                    tasks[mask.url] = async { provider.decodeImage(mask.url, Integer.MIN_VALUE, Integer.MIN_VALUE) }
                }
            }
        }
        tasks.values.awaitAll()
        image.layers.forEach { layer: Layer ->
            val task: Deferred<Bitmap?>? = tasks[layer.url]
            if (task == null) throw CancellationException()

            val bitmap: Bitmap? = task.await()
            if (bitmap == null) throw CancellationException()

            provider.onLayerDecoded.invoke(layer.index, bitmap)
        }
        provider.onMaskDecoded?.let { onMaskDecoded ->
            image.layers.forEach { layer: Layer ->
                val mask: Mask? = layer.mask
                if (mask != null) {
                    val task: Deferred<Bitmap?>? = tasks[mask.url]
                    if (task == null) throw CancellationException()

                    val bitmap: Bitmap? = task.await()
                    if (bitmap == null) throw CancellationException()

                    onMaskDecoded.invoke(layer.index, bitmap)
                }
            }
        }
        provider.onComplete?.invoke()
    } catch (exception: Throwable) {
        // Cancellations thrown by the null checks above, or by failed decodes, become onError;
        // only a real cancellation of this scope propagates.
        if (exception is CancellationException && !isActive) throw exception
        provider.onError?.invoke()
    }
}
