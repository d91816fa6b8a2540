package app.detail

import android.view.View
import android.view.ViewGroup
import app.ads.DetailBottomNativeBanner
import app.ads.events.AdEventReporter
import app.ui.BaseActivity
import com.valvobex.wallpaper.ui.detail.WallpaperDetailTestActivity

class RewardAdListener(
    private val adLoader: BaseActivity,
    private val container: ViewGroup,
    private val activity: WallpaperDetailTestActivity,
) : AdEventReporter() {

    init {
        // Touches the banner holder so it is initialized together with the listener.
        DetailBottomNativeBanner
    }

    /**
     * Keeps the base reporting, then hides the placeholder so a failed ad leaves no empty slot.
     */
    override fun reportFailed(oid: String, errorMsg: String) {
        super.reportFailed(oid, errorMsg)
        activity.runIfAlive {
            activity.binding.tvAdLoading.visibility = View.GONE
        }
    }

    override fun reportLoaded(oid: String) {
        // A load while paused is ignored, so the banner is never attached to a lifecycle that is
        // not resumed.
        if (adLoader.isResumed) {
            DetailBottomNativeBanner.attachAd(adLoader.lifecycle, container)
            activity.runIfAlive {
                activity.binding.tvAdLoading.visibility = View.GONE
            }
        }
    }
}
