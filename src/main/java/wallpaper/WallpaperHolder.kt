/*
 * One process-wide slot, null while no engine is registered; @JvmStatic exposes it statically to
 * Java.
 */
package wallpaper

import video.VideoSource

/** The running (non-preview) video wallpaper engine, so a newly set video reaches it. */
object WallpaperHolder {
    @JvmStatic
    var engine: VideoSource? = null
}
