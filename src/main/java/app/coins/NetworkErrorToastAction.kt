/*
 * Handler taking a Unit payload that shows the network_error string as a toast on the activity.
 */
package app.coins

import util.showToast
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R
import com.valvobex.wallpaper.ui.coins.CoinsCenterActivity

class NetworkErrorToastAction(
    private val activity: CoinsCenterActivity,
) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        activity.showToast(R.string.network_error)
    }
}
