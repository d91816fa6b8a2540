/*
 * Prepares a video wallpaper for saving. It grabs a frame from contentUri as preview.jpg, copies
 * the video as video.mp4 into the folder from f0_2.d(2), and returns a duplicate whose URLs and
 * folderPath point there. A failed frame grab or copy only leaves the matching URL unchanged. Only
 * an exception outside the inner try blocks sends the error to v_2.h and returns the input object.
 */
package app.diy.preview

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.os.Build
import androidx.core.net.toUri
import com.facebook.internal.v_2
import com.valvobex.wallpaper.WallpaperApplication
import com.valvobex.wallpaper.data.model.diy.DiyVideoWallpaper
import appflow.AppFlowUtils
import diy.support.DiyUtils
import java.io.File
import video.VideoFileResolver
import ud.f0_2

/**
 * 视频流程预保存，将壁纸中的资源移到本地
 * **/
class VideoPreSaveTask(private val wallpaper: DiyVideoWallpaper) {
    suspend fun preSave(): DiyVideoWallpaper {
        try {
            val newWallpaper = wallpaper.duplicate()
            val path = AppFlowUtils.uriToPath(newWallpaper.videoUrl)
            var bitmap: Bitmap? = null

            val videoUri = newWallpaper.contentUri?.toUri()

            val context: Context = WallpaperApplication.context

            // Without a contentUri no frame is read, so no preview is written and imgUrl stays as
            // it was.
            if (videoUri != null) {
                try {
                    val mmr = MediaMetadataRetriever()
                    mmr.setDataSource(context, videoUri)
                    // Called without a time argument, frameAtTime lets the retriever pick a
                    // representative frame.
                    bitmap = mmr.frameAtTime
                } catch (ignored: Exception) {
                    ignored.printStackTrace()
                }
            }

            val parentFile = f0_2.d(2)
            val thumbName = "preview.jpg"
            val bitmapCompat = bitmap

            if (bitmapCompat != null) {
                val thumbFile = File(parentFile, thumbName)
                // Saved at quality 100. imgUrl changes only if saveBitmap reports success.
                val isSave = VideoFileResolver.saveBitmap(bitmapCompat, thumbFile, 100)
                if (isSave) {
                    newWallpaper.imgUrl = DiyUtils.fileToUriString(thumbFile)
                }
            }

            val srcFile = File(path)
            val videoFileName = "video.mp4"
            val destFile = File(parentFile, videoFileName)

            val permissions = DiyUtils.externalStoragePermissions
            var copied = false
            try {
                // Above Android 9 (API 28), the video is read through contentUri, and nothing is
                // copied if that is null. On 9 and below, the file path derived from videoUrl is
                // copied directly.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                    videoUri?.let {
                        val context: Context = WallpaperApplication.context
                        copied = DiyUtils.copyUriToFile(context, it, destFile)
                    }
                } else {
                    srcFile.copyTo(destFile, true)
                    copied = true
                }
            } catch (e: Exception) {
                v_2.h(e)
            }
            // update url
            if (copied) {
                // When neither copy succeeded, videoUrl keeps pointing at the original source.
                newWallpaper.videoUrl = DiyUtils.fileToUriString(destFile)
            }

            newWallpaper.folderPath = parentFile.absolutePath
            return newWallpaper

        } catch (e: Exception) {
            v_2.h(e)
        }
        return wallpaper
    }
}
