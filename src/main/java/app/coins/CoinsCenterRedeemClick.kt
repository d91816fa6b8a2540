/*
 * Click handler taking a Unit payload that calls DailyCoinsReward.showIfReady for the activity.
 */
package app.coins

import app.ads.DailyCoinsReward
import com.valvobex.wallpaper.ui.coins.CoinsCenterActivity

class CoinsCenterRedeemClick(
    private val activity: CoinsCenterActivity,
) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        DailyCoinsReward.showIfReady(activity)
    }
}
