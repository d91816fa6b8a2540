/*
 * Writes the chosen video to the private video_wallpaper_setting preferences as three keys; apply
 * saves to disk in the background, so the call returns before that write finishes.
 */
package wallpaper

import android.content.Context
import android.net.Uri

object WallpaperUtils {
    /**
     * Stores the video the video wallpaper service plays, with the kind and id of its source; the
     * service reads the path when its engine is created.
     */
    fun applyWallpaper(context: Context, type: Int, videoUri: Uri, videoId: Long) {
        context.getSharedPreferences("video_wallpaper_setting", Context.MODE_PRIVATE).edit()
            .putString("video_path", videoUri.toString())
            .putInt("video_type", type)
            .putLong("video_id", videoId)
            .apply()
    }
}
