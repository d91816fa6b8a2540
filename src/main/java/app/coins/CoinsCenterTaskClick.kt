/*
 * Click handler that points CoinsCenterNativePlacement at the activity's native ad listener,
 * requests a load, then shows it.
 */
package app.coins

import app.ads.CoinsCenterNativePlacement
import com.valvobex.wallpaper.ui.coins.CoinsCenterActivity

class CoinsCenterTaskClick(
    private val activity: CoinsCenterActivity,
) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        // The listener is set before loading so load callbacks reach the activity.
        CoinsCenterNativePlacement.setAdListener(activity.nativeAdListener)
        CoinsCenterNativePlacement.loadAd(activity.nativeAdListener)
        CoinsCenterNativePlacement.show(activity)
    }
}
