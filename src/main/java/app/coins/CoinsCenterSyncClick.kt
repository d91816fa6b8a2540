/*
 * Click handler taking a Unit payload that calls ContinuousCoinsReward.showIfReady for the
 * activity.
 */
package app.coins

import app.ads.ContinuousCoinsReward
import com.valvobex.wallpaper.ui.coins.CoinsCenterActivity

class CoinsCenterSyncClick(
    private val activity: CoinsCenterActivity,
) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        ContinuousCoinsReward.showIfReady(activity)
    }
}
