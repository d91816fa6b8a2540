/*
 * Closes the loading dialog, toasts a network error and finishes the screen; runIfAlive skips all
 * of it once the screen is gone.
 */
package app.puzzle

import app.support.AppUtils
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R
import com.valvobex.wallpaper.ui.puzzle.PuzzleActivity
import util.showToast

/** The picture could not be loaded or cut: the loading dialog closes and the screen leaves. */
internal class LoadFailedHandler(private val activity: PuzzleActivity) : () -> Unit {
    override fun invoke() {
        activity.runIfAlive {
            AppUtils.dismissSafely(activity.loadingDialog)
            showToast(activity, R.string.network_error)
            activity.finish()
        }
    }
}
