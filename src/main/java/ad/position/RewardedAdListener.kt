/*
 * Forwards AppLovin MAX rewarded-ad events to AdLoader2 in the same way as the interstitial
 * listener. A ready ad goes to the controller on load, and a failure becomes error text. Display,
 * display-failure and hide events reach controller.listener as onAdShown or onAdClosed. Earning a
 * reward is passed on as listener.onAdClicked. Clicks, video start and video completion do
 * nothing.
 */
package ad.position

import android.util.Log
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxRewardedAd
import adlib.AdLibConfig

class RewardedAdListener(
    private val rewardedAd: MaxRewardedAd,
    private val controller: AdLoader2
) : MaxRewardedAdListener {

    override fun onAdLoaded(ad: MaxAd?) {
        // Only a ready ad is handed over; otherwise the controller hears nothing from this load.
        if (rewardedAd.isReady) {
            controller.onAdLoaded(rewardedAd)
        }
    }

    override fun onAdLoadFailed(adUnitId: String?, error: MaxError?) {
        // With a null error, both interpolated parts read "null".
        controller.reportFailure("$error\n${error?.adLoadFailureInfo}")
    }

    override fun onAdClicked(ad: MaxAd?) {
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
        // A display failure ends the same way as a hide, with onAdClosed for controller.adId.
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

    /**
     * Video start and completion are ignored; only onUserRewarded, onAdDisplayed and the close
     * paths reach the listener.
     */
    override fun onRewardedVideoStarted(ad: MaxAd?) {
    }

    override fun onRewardedVideoCompleted(ad: MaxAd?) {
    }

    override fun onUserRewarded(ad: MaxAd?, reward: MaxReward?) {
        if (AdLibConfig.IS_DEBUG) {
            val builder = StringBuilder()
            builder.append(controller.adId)
            builder.append(' ')
            android.support.v4.media.session.a_2.j(controller.adType.format, builder, " priority ")
            android.support.v4.media.a_2.g(builder, controller.adType.priority, " onUserEarnedReward", "message", "AdLib")
        }
        // The reward is reported through listener.onAdClicked with adId and adType, and the
        // MaxReward itself is not passed on. Because onAdClicked above is empty, this is the only
        // path from this class into that listener method.
        controller.listener.onAdClicked(controller.adId, controller.adType)
    }
}
