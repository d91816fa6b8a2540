/*
 * Handles ad results for the detail screen's bottom native banner. A failure or a load hides the
 * loading label through runIfAlive. A load attaches the banner to the container only while the
 * owner is resumed.
 */
package app.detail

import android.view.View
import android.view.ViewGroup
import app.ads.DetailBottomNativeBanner
import app.ads.events.AdEventReporter
import app.ui.BaseActivity
import com.valvobex.wallpaper.ui.detail.WallpaperDetailActivity

class DetailAdCallback(
    private val lifecycleOwner: BaseActivity,
    private val container: ViewGroup,
    private val activity: WallpaperDetailActivity
) : AdEventReporter() {

    override fun reportFailed(oid: String, errorMsg: String) {
        super.reportFailed(oid, errorMsg)
        activity.runIfAlive {
            activity.binding.tvAdLoading.visibility = View.GONE
        }
    }

    override fun reportLoaded(oid: String) {
        // A load that arrives while the owner is not resumed attaches nothing and also leaves the
        // loading label visible.
        if (!lifecycleOwner.isResumed()) return
        DetailBottomNativeBanner.attachAd(lifecycleOwner.lifecycle, container)
        activity.runIfAlive {
            activity.binding.tvAdLoading.visibility = View.GONE
        }
    }
}
