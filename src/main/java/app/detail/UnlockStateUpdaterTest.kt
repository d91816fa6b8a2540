package app.detail

import com.valvobex.wallpaper.ui.detail.WallpaperDetailTestActivity

internal class UnlockStateUpdaterTest(
    private val activity: WallpaperDetailTestActivity
) : (Boolean) -> Unit {
    /**
     * Forwards the flag unchanged to openPuzzle on the test activity.
     */
    override fun invoke(isShow: Boolean) {
        activity.openPuzzle(isShow)
    }

}
