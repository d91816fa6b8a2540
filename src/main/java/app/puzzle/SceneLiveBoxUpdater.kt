/*
 * Updates the live mark's bridging text and effects in one call. It works like the hint updater
 * but targets sceneLiveBox and uses the live buy text color for non-default styles. The animation
 * and end-state flags are independent, so one call may trigger either, both or neither.
 */
package app.puzzle

import com.live.hd.os.wallpapers.backgrounds.uhd4k.R
import com.valvobex.wallpaper.ui.puzzle.PuzzleActivity
import com.valvobex.wallpaper.ui.views.ComerMarkLayout

/** How the live mark shows its bridging text for the current live state. */
internal class SceneLiveBoxUpdater(private val activity: PuzzleActivity) :
    (Int,Boolean,Boolean,Boolean) -> Unit {
    override fun invoke(value: Int,isDefaultStyle: Boolean,showAni: Boolean,showEnd: Boolean) {
        if (isDefaultStyle) {
            activity.binding.sceneLiveBox.setDefaultStyleBridgeText(value)
        } else {
            ComerMarkLayout.applyBridgeTextStyle(
                activity.binding.sceneLiveBox,
                value,
                R.color.puzzle_comer_live_buy_text_color
            )
        }
        if (showAni)
            activity.binding.sceneLiveBox.playAnimation()
        if (showEnd)
            // Runs after the text update, so the end state is applied to a mark that already shows
            // the new value.
            activity.binding.sceneLiveBox.applyState(4)
    }
}
