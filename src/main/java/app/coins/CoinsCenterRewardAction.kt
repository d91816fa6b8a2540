/*
 * A (Unit) -> Unit callback bound to one coins center activity; each call asks the coins reward
 * placement to show only if it is ready.
 */
package app.coins

import app.ads.AdCoinsRewardPlacement
import com.valvobex.wallpaper.ui.coins.CoinsCenterActivity

class CoinsCenterRewardAction(
    private val activity: CoinsCenterActivity,
) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        // Shows the "ad_coins_reward" ad from the coins center.
        AdCoinsRewardPlacement.instance.showIfReady(activity)
    }
}
