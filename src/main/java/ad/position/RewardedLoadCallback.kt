/*
 * Routes Google Mobile Ads rewarded-ad load results into AdLoader2. Success calls
 * controller.onAdLoaded, and a LoadAdError goes to AdLoader2.onAdFailed together with the
 * controller.
 */
package ad.position

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

class RewardedLoadCallback(
    private val controller: AdLoader2
) : RewardedAdLoadCallback() {

    override fun onAdLoaded(rewardedAd: RewardedAd) {
        controller.onAdLoaded(rewardedAd)
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        AdLoader2.onAdFailed(controller, loadAdError)
    }
}
