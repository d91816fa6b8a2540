/*
 * Feed screen variant that loads wallpapers for the home page.
 */
package app.feed

class HomeFeedFragment : WallpapersFeedFragment() {
    override val page: String = "home"
}
