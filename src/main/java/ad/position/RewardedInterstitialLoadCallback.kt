/*
 * Routes Google Mobile Ads rewarded-interstitial load results into AdLoader2. The loaded ad goes
 * to controller.onAdLoaded, and a LoadAdError goes to AdLoader2.onAdFailed, which receives the
 * controller as its first argument.
 */
package ad.position

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback

class RewardedInterstitialLoadCallback(
    private val controller: AdLoader2
) : RewardedInterstitialAdLoadCallback() {

    override fun onAdLoaded(ad: RewardedInterstitialAd) {
        controller.onAdLoaded(ad)
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        AdLoader2.onAdFailed(controller, loadAdError)
    }
}
