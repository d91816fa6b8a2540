/*
 * Shows the like-failed toast on the test activity, but only through its runIfAlive guard.
 */
package app.detail

import com.valvobex.wallpaper.ui.detail.WallpaperDetailTestActivity

internal class GiftFailedTestAction(
    private val activity: WallpaperDetailTestActivity
) : () -> Unit {

    override fun invoke() {
        activity.runIfAlive(GiftFailedTestToast(activity))
    }

}
