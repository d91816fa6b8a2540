package ads3

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxRewardedAdListener

abstract class MaxRewardedListener : MaxRewardedAdListener {
    /**
     * These callbacks are final no-ops; subclasses implement only the remaining listener methods.
     */
    final override fun onAdLoaded(ad: MaxAd?) {

    }

    final override fun onAdLoadFailed(adUnitId: String?, error: MaxError?) {

    }

    final override fun onAdClicked(ad: MaxAd?) {

    }

    final override fun onRewardedVideoStarted(ad: MaxAd?) {

    }

    final override fun onRewardedVideoCompleted(ad: MaxAd?) {

    }
}
