/*
 * Ad event reporter for the parallax screen. After the base report, a failure restyles the ad
 * layout. A load while the container is resumed attaches the banner to adLayout and then restyles
 * it. Each restyle goes through runIfAlive.
 */
package app.diy.parallax

import android.view.ViewGroup
import app.ads.DiyBottomNativeBanner
import app.ads.events.AdEventReporter
import app.ui.BaseActivity
import com.valvobex.wallpaper.ui.diy.parallax.DiyParallaxActivity

class ParallaxAdListener(
    val adContainer: BaseActivity,
    val adLayout: ViewGroup,
    val activity: DiyParallaxActivity
) : AdEventReporter() {

    override fun reportFailed(oid: String, errorMsg: String) {
        super.reportFailed(oid, errorMsg)
        activity.runIfAlive(HideAdLayoutAction(activity))
    }

    override fun reportLoaded(oid: String) {
        // When the screen is not resumed, the loaded ad is neither attached nor restyled.
        if (!adContainer.isResumed) {
            return
        }
        DiyBottomNativeBanner.attachAd(adContainer.lifecycle, adLayout)
        activity.runIfAlive(HideAdLayoutAction(activity))
    }

}
