/*
 * A single suspend function flattens a picked image onto a solid color and returns a new ARGB_8888
 * bitmap of the image's size.
 */
package app.gravity

import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import diy.support.DiyUtils

/** Fills the see-through parts of a picked background with one color. */
class EraseView {
    companion object {
        /**
         * Decodes the image at [uri] and draws it over [color], so transparent pixels come out in
         * that color; null when the image can't be decoded.
         */
        @Suppress("FunctionName")
        suspend fun DiyEraseColorCoroutine(uri: Uri, color: Int): Bitmap? {
            val source = DiyUtils.decodeBitmapForUri(uri) ?: return null
            val result = Bitmap.createBitmap(source.width, source.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(result)
            // The color is drawn first and the image after, so opaque pixels cover the color and
            // half-transparent ones blend with it.
            canvas.drawColor(color)
            // The image is drawn at the origin without scaling, so the result matches the decoded
            // size pixel for pixel.
            canvas.drawBitmap(source, 0f, 0f, null)
            return result
        }
    }
}
