package app.detail

import com.valvobex.wallpaper.ui.detail.WallpaperDetailTestActivity

/**
 * Wraps an ad-gate check so it runs through the activity's runIfAlive instead of directly.
 */
class TestActivityInitAction(private val activity: WallpaperDetailTestActivity) :
    () -> Unit {
    override fun invoke() {
        activity.runIfAlive(AdGateCheck(activity))
    }
}
