package app.detail

import com.valvobex.wallpaper.ui.detail.WallpaperDetailActivity

/**
 * The like reward ad has loaded after a like asked for it: shows it (ActivityDelayedAction), only
 * through the activity's runIfAlive guard.
 */
internal class ActivityRefreshAction(
    private val activity: WallpaperDetailActivity
) : () -> Unit {

    override fun invoke() {
        activity.runIfAlive(ActivityDelayedAction(activity))
    }

}
