/*
 * Wallpaper feed fragment whose page key is the fixed string "4d".
 */
package app.feed

class FourDayCategory : WallpapersFeedFragment() {
    override val page: String
        get() = key

    val key = "4d"
}
