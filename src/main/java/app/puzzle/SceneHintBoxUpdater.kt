/*
 * Updates the hint mark's bridging text and effects in one call. The default style uses the mark's
 * own text method; any other style applies the hint buy text color through ComerMarkLayout. The
 * animation and end-state flags are independent, so one call may trigger either, both or neither.
 */
package app.puzzle

import com.live.hd.os.wallpapers.backgrounds.uhd4k.R
import com.valvobex.wallpaper.ui.puzzle.PuzzleActivity
import com.valvobex.wallpaper.ui.views.ComerMarkLayout

/** How the hint mark shows its bridging text for the current hint state. */
internal class SceneHintBoxUpdater(private val activity: PuzzleActivity) :
    (Int,Boolean,Boolean,Boolean) -> Unit {
    override fun invoke(value: Int,isDefaultStyle: Boolean,showAni: Boolean,showEnd: Boolean) {
        if (isDefaultStyle) {
            activity.binding.sceneHint.setDefaultStyleBridgeText(value)
        } else {
            ComerMarkLayout.applyBridgeTextStyle(
                activity.binding.sceneHint,
                value,
                R.color.puzzle_comer_hint_buy_text_color
            )
        }
        if (showAni)
            activity.binding.sceneHint.playAnimation()
        if (showEnd)
            // Runs after the text update, so the end state is applied to a mark that already shows
            // the new value.
            activity.binding.sceneHint.applyState(4)
    }
}
