/*
 * Handles a wallpaper tap by opening the wallpaper screen through the fragment's result launcher,
 * tagged with a source derived from the fragment's page, and then logging a w_click event.
 */
package app.feed

import reporting.Analytics
import com.facebook.appevents.i_2
import com.valvobex.wallpaper.data.model.Wallpaper
import com.valvobex.wallpaper.data.source.WallpaperPage
import app.wallpaper.util.launchSafely
import app.navigation.NavigationHelper

/*
     * The listener on click wallpaper
     */
class WallpaperClickAction(val fragment: WallpapersFeedFragment) : Function1<Wallpaper, Unit> {
    override fun invoke(wallpaper: Wallpaper) {
        val source = WallpaperPage.toSource(fragment.page)
        val intent = NavigationHelper.createWallpaperIntent(fragment.requireContext(), source, wallpaper)
        fragment.resultLauncher.launchSafely(intent)
        // The event params also carry the wallpaper's section key.
        val params = i_2.e(wallpaper, source, null).apply {
            putString("section", wallpaper.sectionItem.key)
        }
        Analytics.logEvent("main", "w_click", params)
    }
}
