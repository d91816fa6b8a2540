/*
 * Sets the ad view model's visibility to whether the puzzle screen has a bottom ad.
 */
package app.puzzle

import com.valvobex.wallpaper.ui.puzzle.PuzzleActivity

/** After each native ad refresh, dialogs show their bottom ad area only if an ad is attached. */
internal class AdLayoutStyler(private val activity: PuzzleActivity) : () -> Unit {
    override fun invoke() {
        activity.adViewModel.setVisible(activity.hasExistBottomAd())
    }
}
