/*
 * Queries only the _id column and reads it from the first row; a null cursor, a missing column, no
 * rows or any thrown exception all end as 0L, so 0 is the one not-found answer.
 */
package video

import android.content.Context
import android.net.Uri
import android.provider.MediaStore

/**
 * The media store id of the video at [uri] (its _id column), or 0 when the uri is not a media
 * store video, as for a file the app wrote itself.
 */
fun Context.resolveVideoId(uri: Uri): Long {
    return try {
        contentResolver.query(uri, arrayOf(MediaStore.Video.Media._ID), null, null, null)?.use { cursor ->
            val index = cursor.getColumnIndex(MediaStore.Video.Media._ID)
            if (index >= 0 && cursor.moveToFirst()) cursor.getLong(index) else 0L
        } ?: 0L
    } catch (e: Exception) {
        0L
    }
}
