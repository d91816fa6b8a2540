/*
 * Builds paths under the app's cache folder and makes the folder first. Temporary files and Uris
 * go under diy/temp, and crop outputs go under diy/crop. createTempFile makes a new empty file
 * with a unique name, while the Uri helpers only name a file from the current milliseconds and
 * create nothing. saveBitmap only delegates to video.VideoFileResolver.
 */
package storage

import android.net.Uri
import com.valvobex.wallpaper.WallpaperApplication
import java.io.File

/** Private working files of the app: temporary images and crop outputs, kept in the cache folder. */
object PrivacyUtils {

    /** The folder [name] under the app's cache folder, made when missing. */
    @JvmStatic
    fun getCacheSubDir(name: String): File {
        val dir = File(WallpaperApplication.context.cacheDir, name)
        // mkdirs also makes any missing parent folders, so a nested name such as diy/temp needs
        // one call.
        if (!dir.exists()) dir.mkdirs()
        return dir
    }

    /** A new empty file named [prefix] plus a unique part, in the "diy/temp" cache folder. */
    @JvmStatic
    fun createTempFile(prefix: String): File = File.createTempFile(prefix, ".png", getCacheSubDir("diy/temp"))

    /** A file Uri for a temporary image that does not exist yet. */
    @JvmStatic
    fun createTempUri(): Uri = Uri.fromFile(File(getCacheSubDir("diy/temp"), "temp_${System.currentTimeMillis()}.png"))

    /** Where the crop screen writes its result: a new file Uri in the "diy/crop" cache folder. */
    @JvmStatic
    fun createOutputUri(): Uri = Uri.fromFile(File(getCacheSubDir("diy/crop"), "crop_${System.currentTimeMillis()}.png"))
}

/** Writes [bitmap] to [file] as JPEG at [quality]; true once written. */
fun saveBitmap(bitmap: android.graphics.Bitmap, file: File, quality: Int): Boolean =
    video.VideoFileResolver.saveBitmap(bitmap, file, quality)
