/*
 * Gives MaxRewardedAdListener empty defaults for the load, load-failure, click and video start and
 * completion callbacks, so an implementer writes only the interface's other callbacks.
 */
package ads3

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxRewardedAdListener

interface MaxRewardedListener : MaxRewardedAdListener {
    /**
     * These callbacks are no-ops; subclasses implement only the remaining listener methods.
     */
    override fun onAdLoaded(ad: MaxAd?) {

    }

    override fun onAdLoadFailed(adUnitId: String?, error: MaxError?) {

    }

    override fun onAdClicked(ad: MaxAd?) {

    }

    override fun onRewardedVideoStarted(ad: MaxAd?) {

    }

    override fun onRewardedVideoCompleted(ad: MaxAd?) {

    }
}
