/*
 * Decodes the image at a URI on the IO dispatcher and centre-crops it onto a DEFAULT_BG_SIZE
 * background filled with the erase colour. The call returns null when decoding throws, when the
 * decoded bitmap is null, or when building the background throws; both exceptions go to v_2.h.
 */
package app.diy.parallax

import android.app.Application
import android.graphics.Bitmap
import android.net.Uri
import androidx.core.content.ContextCompat
import com.facebook.internal.v_2
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R
import diy.support.DiyUtils.decodeBitmapForUri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ParallaxEditViewModel.getDiyBackgroundResultBitmap(imageUri: Uri): Bitmap? =
    withContext(Dispatchers.IO) {
        val contentBitmap: Bitmap? =
            try {
                decodeBitmapForUri(imageUri)
            } catch (e: Exception) {
                v_2.h(e)
                // Returning here skips the background step, so a failed decode yields null.
                return@withContext null
            }
        try {
            // A null decoded bitmap makes let return null, which is returned at once.
            return@withContext contentBitmap?.let { bitmap ->
                val eraseColor = ContextCompat.getColor(
                    getApplication<Application>(),
                    R.color.diy_make_view_bg_erase_color
                )
                createBackground(DEFAULT_BG_SIZE, bitmap, eraseColor)
            }
        } catch (e: Exception) {
            v_2.h(e)
        }
        // Reached only when building the background threw.
        null
    }
