package app.detail

import com.valvobex.wallpaper.ui.detail.WallpaperDetailActivity

/**
 * Runs DisableAdAction only through the activity's runIfAlive guard, never directly.
 */
internal class ActivityRefreshAction(
    private val activity: WallpaperDetailActivity
) : () -> Unit {

    override fun invoke() {
        activity.runIfAlive(DisableAdAction(activity))
    }

}
