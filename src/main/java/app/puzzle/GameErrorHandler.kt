/*
 * Shows a network error toast, sets the image dialog result and finishes the screen, unless
 * runIfAlive skips all of it.
 */
package app.puzzle

import com.live.hd.os.wallpapers.backgrounds.uhd4k.R
import com.valvobex.wallpaper.ui.puzzle.PuzzleActivity
import util.showToast

/** A game that cannot go on: the error is shown and the screen leaves with its result. */
internal class GameErrorHandler(private val activity: PuzzleActivity) : () -> Unit {
    override fun invoke() {
        activity.runIfAlive {
            showToast(activity, R.string.network_error)
            // Set before finish so the result reaches the caller.
            activity.setImageContainDialogResult()
            activity.finish()
        }
    }
}
