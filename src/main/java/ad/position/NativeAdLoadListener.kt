/*
 * Turns a MAX native ad load result into either a MaxNativeAdHolder handed to AdLoader2 or a
 * failure report. Both callbacks first clear the loader's native listener, so this object delivers
 * at most one result for each registration.
 */
package ad.position

import android.util.Log
import ads.DestroyableAd.MaxNativeAdHolder
import app.detail.RevenueCallback
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import adlib.AdLibConfig
import app.util2.IntentUtils

class NativeAdLoadListener(
    private val nativeAdLoader: MaxNativeAdLoader,
    private val controller: AdLoader2
) : MaxNativeAdListener() {

    override fun onNativeAdLoaded(nativeAdView: MaxNativeAdView?, ad: MaxAd) {
        nativeAdLoader.setNativeAdListener(null)
        // A success callback without a view is reported as a failure with a fixed message, and no
        // holder is built.
        if (nativeAdView != null) {
            val nativeAd = MaxNativeAdHolder(
                nativeAdView, nativeAdLoader, ad, controller.adId, controller.adType
            )
            controller.onAdLoaded(nativeAd)
            // The revenue listener is attached only after the controller has received the holder.
            nativeAdLoader.setRevenueListener(RevenueCallback(ad, 0))
            if (AdLibConfig.IS_DEBUG) {
                val message = "${controller.adId} ${IntentUtils.formatName(controller.adType.format)} MAX native onAdLoaded"
                Log.i("AdLib", message)
            }
        } else {
            controller.reportFailure("nativeAdView is null!")
        }
    }


    override fun onNativeAdLoadFailed(s: String?, e: MaxError?) {
        nativeAdLoader.setNativeAdListener(null)
        // A null error or null message is reported as an empty string.
        controller.reportFailure(e?.message ?: "")
    }

}
