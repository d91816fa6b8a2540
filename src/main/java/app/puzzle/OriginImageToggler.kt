/*
 * Each call flips the full picture over the board, either hiding it through hideOriginImage or
 * showing it at once.
 */
package app.puzzle

import android.view.View
import com.valvobex.wallpaper.ui.puzzle.PuzzleActivity

/** The origin mark shows the whole picture over the board, and hides it on the next tap. */
internal class OriginImageToggler(private val activity: PuzzleActivity) : (Int) -> Unit {
    override fun invoke(state: Int) {
        val image = activity.binding.ivOriginPuzzle
        if (image.isShown) {
            activity.hideOriginImage()
        } else {
            // Alpha goes back to 1 because the fade after loading leaves it at 0.
            image.alpha = 1f
            image.visibility = View.VISIBLE
        }
    }
}
