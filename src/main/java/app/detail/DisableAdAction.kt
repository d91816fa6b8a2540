/*
 * When invoked, asks PuzzleExitInterstitial to show on the detail activity if it is ready, passing
 * false.
 */
package app.detail

import app.ads.PuzzleExitInterstitial
import com.valvobex.wallpaper.ui.detail.WallpaperDetailActivity

class DisableAdAction(private val activity: WallpaperDetailActivity) : () -> Unit {

    override fun invoke() {
        PuzzleExitInterstitial.showIfReady(activity, false)
    }
}
