/*
 * Reward-ad event reporter that keeps a rewarded flag for the ad currently shown. It logs every
 * show and click under the ad category to two event loggers with the same bundle.
 */
package app.ads

import android.os.Bundle
import androidx.annotation.CallSuper
import ads.AdId2
import app.ads.events.AdEventReporter
import reporting.Analytics

open class RewardAdListener : AdEventReporter() {
    var rewarded = false

    @CallSuper
    override fun reportShown(
        oid: String,
        adId: AdId2
    ) {
        // Reset on each show so a reward from an earlier ad does not carry over.
        rewarded = false
        val bundle: Bundle = com.facebook.appevents.i_2.a(oid, adId.value)
        Analytics.logEvent("ad", "reward_show", bundle)
        app.events.logSingularEvent("ad", "reward_show", bundle)
    }

    @CallSuper
    override fun reportClicked(
        oid: String,
        adId: AdId2
    ) {
        // In this listener it is the click report that sets rewarded to true; no other method here
        // sets it.
        rewarded = true
        val bundle: Bundle = com.facebook.appevents.i_2.a(oid, adId.value)
        Analytics.logEvent("ad", "rewarded", bundle)
        app.events.logSingularEvent("ad", "rewarded", bundle)
    }
}
