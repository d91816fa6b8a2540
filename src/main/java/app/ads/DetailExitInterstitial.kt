/*
 * Counts calls and passes to AdGatedPlacement.showIfReady only when the count lands on the remote
 * offset/period schedule. offset and period are read lazily while they are still -1.
 */
package app.ads

import androidx.activity.ComponentActivity
import app.navigation.NavigationHelper
import remoteconfig.RemoteConfigDefaults

/**
 * Detail exit interstitial.
 * Shows on every `detail_exit_i_period`-th call once `detail_exit_i_offset` calls have passed.
 */
object DetailExitInterstitial : AdGatedPlacement(oid = "detail_exit_i") {

    var shownCount = 0
    var period = -1
    var offset = -1

    override fun showIfReady(activity: ComponentActivity, isRequest: Boolean): Boolean {
        if (NavigationHelper.isAdFree()) {
            return false
        }
        if (offset == -1) offset = RemoteConfigDefaults.getInt("detail_exit_i_offset")
        if (period == -1) period = RemoteConfigDefaults.getInt("detail_exit_i_period")
        if (period < 1) return false

        var shown = false
        // Example: offset 0, period 2. Calls at shownCount 0, 2 and 4 try to show. A failed show
        // skips shownCount++, so the next call tries again.
        val shouldShow = shownCount - offset >= 0 && (shownCount - offset) % period == 0
        if (shouldShow) {
            shown = super.showIfReady(activity, isRequest)
            if (!shown) return false
        }
        shownCount++
        return shown
    }
}
