/*
 * Restyles the gravity screen's native ad layout, packaged as a Runnable for code that takes one.
 */
package diygravity

import com.valvobex.wallpaper.ui.diy.gravity.DiyGravityActivity
import diy.support.DiyUtils

/**
 * Run when the gravity screen's banner is settled without a pending load: restyles the ad layout
 * while the screen is alive, as the banner listener does after a failure or a close.
 */
class BannerCallback(private val activity: DiyGravityActivity) : Runnable {
    override fun run() {
        activity.runIfAlive {
            DiyUtils.styleNativeAd(activity.binding.adLayout)
        }
    }
}
