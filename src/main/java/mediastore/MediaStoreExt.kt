package mediastore

import android.content.Context
import android.net.Uri
import video.VideoFileResolver

/** The file path behind a picked media [uri], or "" when it has none. */
fun Context.resolveVideoStore(uri: Uri, columns: Array<String>): String =
    VideoFileResolver.getPath(this, uri, columns) ?: ""
