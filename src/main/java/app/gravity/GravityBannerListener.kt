package app.gravity

import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import app.ads.DiyBottomNativeBanner
import app.ads.events.AdEventReporter
import app.ui.BaseActivity
import diy.support.DiyUtils
import com.valvobex.wallpaper.ui.diy.gravity.DiyGravityActivity

/**
 * Reports ad events for the bottom native banner and restyles the activity's ad layout after a
 * failure or a close.
 */
class GravityBannerListener(
    private val lifecycleOwner: BaseActivity,
    private val container: ViewGroup,
    private val activity: DiyGravityActivity,
) : AdEventReporter() {

    override fun reportFailed(oid: String, errorMsg: String) {
        super.reportFailed(oid, errorMsg)
        activity.runIfAlive {
            DiyUtils.styleNativeAd(activity.binding.adLayout)
        }
    }

    override fun reportLoaded(oid: String) {
        // A loaded ad is attached only while the screen is resumed; otherwise nothing is attached
        // and the layout is left as is.
        if (!lifecycleOwner.isResumed) {
            return
        }
        val lifecycle: Lifecycle = lifecycleOwner.lifecycle
        DiyBottomNativeBanner.attachAd(lifecycle, container)
        activity.runIfAlive {
            DiyUtils.styleNativeAd(activity.binding.adLayout)
        }
    }
}
