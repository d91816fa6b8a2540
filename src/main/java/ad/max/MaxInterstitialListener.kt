/*
 * Gives MaxAdListener empty defaults for the load, load-failure and click callbacks, so an
 * implementer writes only the display and hide callbacks the interface still requires.
 */
package ad.max

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError

/**
 * A MAX interstitial listener for showing only: load and click callbacks are no-ops.
 */
interface MaxInterstitialListener : MaxAdListener {
    override fun onAdLoaded(ad: MaxAd?) {
    }

    override fun onAdLoadFailed(adUnitId: String?, error: MaxError?) {
    }

    override fun onAdClicked(ad: MaxAd?) {
    }
}
