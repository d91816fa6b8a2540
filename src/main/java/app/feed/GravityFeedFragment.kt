/*
 * Feed screen variant that loads wallpapers for the gravity page.
 */
package app.feed

class GravityFeedFragment : WallpapersFeedFragment() {
    override val page: String = "gravity"
}
