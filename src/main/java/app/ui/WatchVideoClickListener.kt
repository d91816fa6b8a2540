/*
 * Handles the confirm button of the earn-coins sheet: it logs analytics, dismisses the sheet and
 * asks the coins reward placement to show its ad on the sheet's activity.
 */
package app.ui

import android.view.View
import androidx.fragment.app.DialogFragment
import app.ads.AdCoinsRewardPlacement
import app.support.AppUtils
import com.valvobex.wallpaper.data.model.args.WatchVideoArgs
import reporting.Analytics

/**
 * OK click of the watch-video sheet: reports the click when args are present, closes the sheet
 * and shows the "ad_coins_reward" video. [kind] names the sheet variant the listener serves.
 */
class WatchVideoClickListener(
    private val fragment: DialogFragment,
    private val args: WatchVideoArgs?,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        args?.run {
            // With null args no event is logged, but the sheet still closes and the ad is still
            // requested.
            Analytics.logEvent("earn_coin_dialog", "ok_click", com.facebook.appevents.i_2.c(balance, extraBundle, 2))
        }
        // Taken before the sheet is dismissed; a sheet without an activity closes without an ad.
        val activity = fragment.activity
        AppUtils.dismissSafely(fragment)
        if (activity != null) {
            AdCoinsRewardPlacement.instance.showIfReady(activity)
        }
    }
}
