/*
 * Duplicates the view model's gravity wallpaper. Then, for each layer that is a BitmapSource and
 * renders, it saves the render to a temp file and points matching elements at that file. The
 * duplicate is returned for preview.
 */
package app.gravity

import storage.PrivacyUtils
import android.text.TextUtils
import com.facebook.internal.v_2
import com.valvobex.wallpaper.data.model.diy.DiyGravityWallpaper
import diy.support.DiyUtils
import layer.BitmapSource
import video.VideoFileResolver
import layer.Layer

suspend fun handleMakeLayerWallpaperCoroutine(
    viewModel: GravityViewModel,
    layers: List<Layer>,
): DiyGravityWallpaper {
    val wallpaper = viewModel.gravityWallpaper.duplicate()
    try {
        for (index in layers.indices) {
            val layer = layers.getOrNull(index)
            if (layer is BitmapSource) {
                val make = layer.render() ?: continue
                val makeFile = PrivacyUtils.createTempFile("img_$index")
                // A failed save leaves matching elements on their source uri.
                val saveResult = VideoFileResolver.saveBitmap(make, makeFile, 80)
                if (saveResult) {
                    val makeUri = DiyUtils.fileToUriString(makeFile)
                    val makeUrl = layer.uri.toString()
                    // Point elements that used the source uri at the saved layer image.
                    wallpaper.elements.forEach { element ->
                        if (TextUtils.equals(element.url, makeUrl)) {
                            element.url = makeUri
                        }
                    }
                }
            }
        }
    } catch (e: Exception) {
        // Any exception ends the loop early, and the duplicate is still returned with whatever
        // layers were already processed.
        v_2.h(e)
    }

    return wallpaper
}
