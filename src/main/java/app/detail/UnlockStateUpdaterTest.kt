package app.detail

import com.valvobex.wallpaper.ui.detail.WallpaperDetailTestActivity

internal class UnlockStateUpdaterTest(
    private val activity: WallpaperDetailTestActivity
) : (Boolean) -> Unit {
    /**
     * Forwards the flag unchanged to showSetAsDialog on the test activity, which has no puzzle.
     */
    override fun invoke(isShow: Boolean) {
        activity.showSetAsDialog(isShow)
    }

}
