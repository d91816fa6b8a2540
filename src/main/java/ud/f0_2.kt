/*
 * Every method builds on i, which resolves a path under filesDir and makes the folder when it is
 * not already a directory. d names a new folder after the current milliseconds, and b makes a
 * uniquely named .jpg under temp. f empties temp but keeps the folder itself.
 */
package ud

import com.valvobex.wallpaper.WallpaperApplication
import java.io.File

/**
 * The DIY file places under the app's files folder: saved wallpapers under diy/, crop results
 * under crop/ and working files under temp/.
 */
object f0_2 {
    private val root: File
        get() = WallpaperApplication.context.filesDir

    /** The folder at [path] under the files folder, made when missing. */
    @JvmStatic
    fun i(path: String): File = File(root, path).apply { if (!isDirectory) mkdirs() }

    /** A new folder for one saved DIY wallpaper of the given type (2 video, 3 parallax, 4 gravity). */
    @JvmStatic
    fun d(type: Int): File = i("diy/$type/${System.currentTimeMillis()}")

    /** A new working file whose name starts with [prefix]. */
    @JvmStatic
    fun b(prefix: String): File = File.createTempFile(prefix, ".jpg", i("temp"))

    /** The folder crop results are written to. */
    @JvmStatic
    fun g(): File = i("crop")

    /** Deletes the working files. */
    @JvmStatic
    fun f() {
        // listFiles returns null when the folder cannot be listed, and then nothing is deleted.
        i("temp").listFiles()?.forEach { it.deleteRecursively() }
    }
}
