/*
 * Finds an image file's real format from its header rather than from its name.
 */
package app.util

import android.graphics.BitmapFactory
import java.io.File

object FileUtils {
    /**
     * The image type of [file] as an extension ("png", "jpg", "webp", "gif"), read from its
     * content; a file that is no image keeps the extension of its name.
     */
    fun getExtension(file: File): String {
        // Only the header is decoded, so no pixel memory is allocated; decodeFile then returns
        // null but fills in outMimeType.
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(file.path, options)
        return when (options.outMimeType) {
            "image/png" -> "png"
            "image/jpeg" -> "jpg"
            "image/webp" -> "webp"
            "image/gif" -> "gif"
            else -> file.extension
        }
    }

    fun ext(file: File): String = getExtension(file)
}
