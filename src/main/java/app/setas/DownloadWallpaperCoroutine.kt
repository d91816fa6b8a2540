package app.setas

import android.content.Context
import android.os.Environment
import java.io.File

/**
 * The download sheet's download step: saves the wallpaper's image into the app's pictures folder,
 * named after the wallpaper's key. Does nothing while no wallpaper is set.
 */
class DownloadWallpaperCoroutine(private val context: Context, private val viewModel: WallpaperSetAsViewModel) {
    suspend operator fun invoke() {
        val wallpaper = viewModel.wallpaper ?: return
        val dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: context.filesDir
        viewModel.downloadWallpaperFile(wallpaper.imageUrl, context, File(dir, "${wallpaper.key}.jpg"))
    }
}
