/*
 * Downloads a video wallpaper into the app cache and applies it, reporting success or failure
 * through the view model's event fields.
 */
package app.setas

import android.content.Context
import androidx.core.net.toUri
import app.arch.Event
import com.valvobex.wallpaper.data.model.VideoWallpaper
import java.io.File
import app.util.toCacheFileName
import wallpaper.WallpaperUtils

suspend fun setVideoWallpaperCoroutine(
    context: Context, videoWallpaper: VideoWallpaper, viewModel: WallpaperSetAsViewModel
) {
    try {
        // The cache file name comes from the URL, so the same video URL maps to the same file.
        val videoFile = File(
            context.applicationContext.cacheDir,
            videoWallpaper.videoUrl.toCacheFileName()
        )
        viewModel.downloadWallpaperFile(videoWallpaper.videoUrl, context, videoFile)

        WallpaperUtils.applyWallpaper(context, 1, videoFile.toUri(), 0)
        viewModel.wallpaperResultMutable.value = Event(Unit)
    } catch (e: Exception) {
        viewModel.setAsResultMutable.value = Event(SetAsResult(false, false))
    }
}
