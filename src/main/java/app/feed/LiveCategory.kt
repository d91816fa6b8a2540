/*
 * Wallpaper feed fragment whose page key is the fixed string "live".
 */
package app.feed

class LiveCategory : WallpapersFeedFragment() {
    override val page: String
        get() = key

    val key = "live"
}
