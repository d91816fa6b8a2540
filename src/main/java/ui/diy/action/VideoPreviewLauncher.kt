/*
 * Turns a chosen video Uri into a preview launch: it resolves a file path, checks the extension
 * and size, wraps the file in a video wallpaper and opens the preview activity. The preview's
 * arguments are stored in ExtraStore just before the launch rather than placed on the intent. A
 * failed check shows a toast and launches nothing.
 */
package ui.diy.action

import android.content.Intent
import android.net.Uri
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R
import com.valvobex.wallpaper.data.model.diy.DiyVideoWallpaper
import com.valvobex.wallpaper.ui.diy.action.DiyActionActivity
import com.valvobex.wallpaper.ui.diy.preview.DiyPreviewActivity
import diy.support.DiyUtils
import util.shortToast
import app.util.valueOrDefault
import extras.ExtraStore
import video.VideoFileResolver
import app.wallpaper.util.launchSafely
import java.io.File

class VideoPreviewLauncher(
    private val activity: DiyActionActivity,
    private val uri: Uri
) {
    fun launch() {
        val videoPath = VideoFileResolver.getPath(activity.mContext, uri, DiyUtils.imageDataColumns)
        // Stops when validation fails; validation has already shown the matching toast.
        if (!validateVideoFile(videoPath)) return
        val wallpaper = DiyVideoWallpaper().apply {
            // videoUrl holds a file scheme Uri of the resolved path, while contentUri keeps the
            // original Uri string.
            videoUrl = Uri.fromFile(File(videoPath)).toString()
            contentUri = uri.toString()
        }
        val source = activity.source
        val intent = Intent(activity, DiyPreviewActivity::class.java)
        ExtraStore.extra("source", source)
        ExtraStore.extra("diy_type", 2)
        ExtraStore.extra("diy_wallpaper", wallpaper)
        ExtraStore.extra("diy_preview_mode", 0)
        activity.intentLauncher.launchSafely(intent)
    }

    private fun validateVideoFile(videoPath: String?): Boolean {
        try {
            // A null path makes the File constructor throw NullPointerException, which the catch
            // below turns into the generic failure toast.
            val videoFile = File(videoPath)
            val fileName = valueOrDefault(videoPath, "")
            var extension = ""
            if (fileName.isNotEmpty()) {
                // For "/a/clip.mp4" this gives "mp4"; a path with no dot yields the whole path,
                // because lastIndexOf returns -1 and the substring starts at 0.
                extension = fileName.substring(fileName.lastIndexOf(".") + 1)
            }
            when {
                // The format is checked first, so an unsupported file is rejected without reading
                // its length.
                !VideoFileResolver.SUPPORTED_FORMATS.contains(extension) -> {
                    activity.shortToast(R.string.diy_action_select_video_format_fail)
                    return false
                }
                // 20 MB limit
                videoFile.length() > 20971520L -> {
                    // The limit value 20 is passed as the format argument of the size message.
                    activity.shortToast(activity.getString(R.string.diy_action_select_video_size_fail, 20))
                return false
                }
                else -> return true
            }
        } catch (e: Exception) {
            // Any exception from file access or the checks is logged and reported as a generic
            // failure.
            e.printStackTrace()
            activity.shortToast(R.string.failed)
            return false
        }
    }
}
