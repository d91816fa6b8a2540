/*
 * Tags 3 and 5 both show the same ad error hint. Tag 3 uses showToastAndHide with the sceneHint
 * view, and tag 5 shows a plain toast; any other tag does nothing.
 */
package app.puzzle

import util.showToast as toast
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R
import com.valvobex.wallpaper.ui.puzzle.PuzzleActivity

internal class SceneHintShow(
    private val adTag: Int,
    private val activity: PuzzleActivity,
) : () -> Unit {
    override fun invoke() {
        when (adTag) {
            3 ->
                activity.showToastAndHide(
                    activity.binding.sceneHint,
                    R.string.puzzle_live_ad_error_hint,
                )
            5 ->
                toast(activity, R.string.puzzle_live_ad_error_hint)
        }
    }
}
