/*
 * Gates an ad slot on premium status and network connectivity, and for showIfReady also on the
 * activity being resumed. show refuses premium users and then defers to the base AdSlot.
 * isReadyToShow and showIfReady skip the base class and call AdRegistry.show directly with this
 * placement's oid once their checks pass. Premium blocking follows isBlockedWhenPremium, which
 * subclasses may override. The one exception is isReadyToShow, which reads canBypassForPremium
 * instead.
 */
package app.ads

import android.app.Activity
import android.net.ConnectivityManager
import android.net.NetworkInfo
import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import ads3.AdRegistry
import app.navigation.NavigationHelper

abstract class AdGatedPlacement(oid: String?) : AdSlot(oid ?: "") {
    val canBypassForPremium: Boolean = true

    final override fun show(activity: Activity): Boolean {
        if (isBlockedWhenPremium && NavigationHelper.isPremium()) {
            return false
        }
        return super.show(activity)
    }

    fun isReadyToShow(activity: Activity): Boolean {
        // Reads canBypassForPremium, which is always true, so premium users get false here even
        // when a subclass turns isBlockedWhenPremium off.
        if (canBypassForPremium && NavigationHelper.isPremium()) {
            return false
        }
        val cm = activity.getApplicationContext()
            .getSystemService("connectivity") as ConnectivityManager
        var info: NetworkInfo? = null
        // If the lookup throws, info stays null and the check below treats the device as offline.
        try {
            info = cm.getActiveNetworkInfo()
        } catch (e: Exception) {
        }
        if (info == null || !info.isConnected()) {
            return false
        }
        return AdRegistry.show(activity, oid)
    }

    open fun showIfReady(
        activity: ComponentActivity,
        requireResumed: Boolean = true
    ): Boolean {
        if (isBlockedWhenPremium && NavigationHelper.isPremium()) {
            return false
        }
        // Passing requireResumed as false lets a paused or stopped activity still reach
        // AdRegistry.show.
        if (requireResumed && !activity.lifecycle
                .currentState
                .isAtLeast(Lifecycle.State.RESUMED)
        ) {
            return false
        }
        val cm = activity.getApplicationContext()
            .getSystemService("connectivity") as ConnectivityManager
        var info: NetworkInfo? = null
        try {
            info = cm.getActiveNetworkInfo()
        } catch (e: Exception) {
        }
        if (info == null || !info.isConnected()) {
            return false
        }
        return AdRegistry.show(activity, oid)
    }

    /**
     * Defaults to true through canBypassForPremium; AdCoinsRewardPlacement overrides it to false.
     */
    open val isBlockedWhenPremium: Boolean get() {
        return canBypassForPremium
    }
}
