/*
 * WallpaperHolder.engine holds an implementation of this single-method contract.
 */
package video

import android.net.Uri

/** Something that plays a video wallpaper and can be handed another video. */
interface VideoSource {
    fun setVideo(videoUri: Uri)
}
