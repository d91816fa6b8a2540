/*
 * Counts calls and passes to AdGatedPlacement.showIfReady only when the count lands on the remote
 * offset/period schedule. offset and period are read lazily while they are still -1.
 */
package app.ads

import androidx.activity.ComponentActivity
import app.navigation.NavigationHelper
import remoteconfig.RemoteConfigDefaults

/**
 * Detail enter interstitial.
 * Shows on every `detail_enter_i_period`-th call once `detail_enter_i_offset` calls have passed.
 */
object DetailEnterInterstitial : AdGatedPlacement(oid = "detail_enter_i") {

    var shownCount = 0
    var period = -1
    var offset = -1

    override fun showIfReady(activity: ComponentActivity, isRequest: Boolean): Boolean {
        if (NavigationHelper.isAdFree()) {
            return false
        }
        if (offset == -1) offset = RemoteConfigDefaults.getInt("detail_enter_i_offset")
        if (period == -1) period = RemoteConfigDefaults.getInt("detail_enter_i_period")
        if (period < 1) return false

        var shown = false
        // Example: offset 2, period 3. Calls at shownCount 2, 5 and 8 try to show. A failed show
        // returns before shownCount++, so the next call retries the same slot.
        val shouldShow = shownCount - offset >= 0 && (shownCount - offset) % period == 0
        if (shouldShow) {
            shown = super.showIfReady(activity, isRequest)
            if (!shown) return false
        }
        shownCount++
        return shown
    }
}
