/*
 * Decodes an image and, when its top-left pixel is not fully opaque, draws it onto a new bitmap
 * filled with the given color; only that one pixel is tested.
 */
package diy.support

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import com.facebook.internal.v_2

suspend fun diyEraseColor(inputImage: Uri, color: Int): Bitmap? {
    return DiyUtils.decodeBitmapForUri(inputImage)
        ?.run {
            try {
                if (Color.alpha(getPixel(0, 0)) == 255) this
                else {
                    // A null config falls back to ARGB_8888; any exception returns the decoded
                    // bitmap unchanged, and a failed decode yields null.
                    val copy = Bitmap.createBitmap(width, height, config ?: Bitmap.Config.ARGB_8888)
                    copy.eraseColor(color)
                    Canvas(copy).drawBitmap(this, 0f, 0f, Paint())
                    copy
                }
            } catch (e: Exception) {
                e.printStackTrace()
                v_2.h(e)
                this
            }
        }
}
