/*
 * Forwards AppLovin MAX interstitial events to the shared AdLoader2 controller. A finished load
 * hands the ready ad object to the controller, and a failed load reports a text reason. Display,
 * display-failure and hide events notify controller.listener, keyed by controller.adId. The debug
 * blocks only add log output, and the listener calls run whether AdLibConfig.IS_DEBUG is set or
 * not.
 */
package ad.position

import android.util.Log
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd
import adlib.AdLibConfig

class InterstitialAdListener(
    private val interstitialAd: MaxInterstitialAd,
    private val controller: AdLoader2
) : MaxAdListener {

    override fun onAdLoaded(ad: MaxAd?) {
        // The ad goes to the controller only when isReady is true; a load callback with isReady
        // false reports neither success nor failure.
        if (interstitialAd.isReady) {
            controller.onAdLoaded(interstitialAd)
        }
    }

    override fun onAdLoadFailed(adUnitId: String?, loadAdError: MaxError?) {
        // The reason is the error's string form, then a newline and its load-failure info; a null
        // error yields "null" for both parts.
        controller.reportFailure("$loadAdError\n${loadAdError?.adLoadFailureInfo}")
    }

    override fun onAdDisplayFailed(ad: MaxAd?, error: MaxError?) {
        if (AdLibConfig.IS_DEBUG) {
            val builder = StringBuilder()
            builder.append(controller.adId)
            builder.append(' ')
            android.support.v4.media.session.a_2.j(controller.adType.format, builder, " priority ")
            val message = builder.append(controller.adType.priority)
                .append(" onAdFailedToShowFullScreenContent ").append(error).toString()
            Log.e("AdLib", message)
        }
        // A failed display reaches the listener as onAdClosed, the same event onAdHidden sends.
        controller.listener.onAdClosed(controller.adId)
    }

    override fun onAdDisplayed(ad: MaxAd?) {
        if (AdLibConfig.IS_DEBUG) {
            val builder = StringBuilder()
            builder.append(controller.adId)
            builder.append(' ')
            android.support.v4.media.session.a_2.j(controller.adType.format, builder, " priority ")
            android.support.v4.media.a_2.g(builder, controller.adType.priority, " onAdOpened", "message", "AdLib")
        }
        controller.listener.onAdShown(controller.adId, controller.adType)
    }

    override fun onAdHidden(ad: MaxAd?) {
        if (AdLibConfig.IS_DEBUG) {
            val builder = StringBuilder()
            builder.append(controller.adId)
            builder.append(' ')
            android.support.v4.media.session.a_2.j(controller.adType.format, builder, " priority ")
            android.support.v4.media.a_2.g(builder, controller.adType.priority, " onAdClosed", "message", "AdLib")
        }
        controller.listener.onAdClosed(controller.adId)
    }

    /**
     * Clicks are ignored here.
     */
    override fun onAdClicked(ad: MaxAd?) {}
}
