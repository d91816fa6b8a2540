package storage

import ud.f0_2
import java.io.File

/**
 * The zip an upload of a wallpaper of [type] (2 video, 3 parallax, 4 gravity) is packed into; it
 * lies among the working files, so clearing those after the upload removes it.
 */
fun getDestFile(type: Int): File = File(f0_2.i("temp"), "upload_${type}_${System.currentTimeMillis()}.zip")

/** Deletes the DIY working files. */
fun clearTempFiles() = f0_2.f()
