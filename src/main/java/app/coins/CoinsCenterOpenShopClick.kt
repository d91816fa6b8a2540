/*
 * Click handler taking a Unit payload that forwards to MoreAdCoinsRewardAd.show with the activity.
 */
package app.coins

import app.ads.MoreAdCoinsRewardAd
import com.valvobex.wallpaper.ui.coins.CoinsCenterActivity

class CoinsCenterOpenShopClick (
    private val activity: CoinsCenterActivity,
) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        MoreAdCoinsRewardAd.show(activity)
    }
}
