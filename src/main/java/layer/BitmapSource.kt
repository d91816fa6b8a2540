/*
 * Declares exporting a layer: a source Uri, a plain render, and a render at a fixed size over a
 * color.
 */
package layer

import android.graphics.Bitmap
import android.net.Uri
import android.util.Size
import androidx.annotation.ColorInt

interface BitmapSource {
    val uri: Uri?
    fun render(): Bitmap?
    fun renderToSize(size: Size, @ColorInt color: Int): Bitmap
}
