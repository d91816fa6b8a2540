/*
 * Two helpers for the DIY video wallpaper; each catches every exception, prints it and returns
 * null or false instead of throwing.
 */
package video

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import java.io.File
import java.io.FileOutputStream

/** Turns picked media uris into file paths and writes DIY bitmaps to files. */
object VideoFileResolver {

    /** The video file extensions the DIY video wallpaper takes (matched case-sensitively). */
    val SUPPORTED_FORMATS: Set<String> = hashSetOf("mp4", "MP4", "3gp", "3GP", "webm", "mkv")

    /**
     * The file path of [uri]: its path for a file uri, else the first of [columns] (the media
     * store's data column) read through the content resolver; null when none is found.
     */
    fun getPath(context: Context, uri: Uri, columns: Array<String>): String? {
        // A file uri already holds the path, so no query is made.
        if (ContentResolver.SCHEME_FILE == uri.scheme) return uri.path
        return try {
            // Only the first row's columns[0] is read; no row, a missing column or a null cursor
            // give null, and use closes the cursor.
            context.contentResolver.query(uri, columns, null, null, null)?.use { cursor ->
                if (cursor.moveToFirst()) {
                    val index = cursor.getColumnIndex(columns[0])
                    if (index >= 0) cursor.getString(index) else null
                } else null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /** Writes [bitmap] as JPEG at [quality]; true once the file is written. */
    fun saveBitmap(bitmap: Bitmap, file: File, quality: Int): Boolean {
        return try {
            // FileOutputStream cannot create missing parent directories, so they are made first.
            file.parentFile?.mkdirs()
            // Returns compress's own result, so false also means encoding failed.
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, quality, it) }
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }
}
