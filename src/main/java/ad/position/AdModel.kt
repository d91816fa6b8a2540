/*
 * Holds one loaded ad object of unknown type, together with the id of the position that owns it,
 * its ad id and its load time, and shows it by branching on the ad's runtime type. renderInto
 * covers inline formats: an AdMob NativeAd goes through an optional binder or a default inflated
 * layout, and a MAX native holder is moved into place by the companion attacher. showFullScreen
 * covers the AdMob and MAX full-screen formats, mapping each SDK's callbacks onto the same
 * AdEventListener calls and sending AdMob paid events to ingestPaidEvent. isFresh compares
 * loadedTime with the elapsed-realtime clock, so loadedTime must come from that same clock.
 */
package ad.position

import android.app.Activity
import android.os.SystemClock
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import app.ads.events.AdEventListener
import app.ads.events.NativeAdBinder
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.ads.MaxInterstitialAd
import com.applovin.mediation.ads.MaxRewardedAd
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.ResponseInfo
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R
import ads.AdId2
import ads.DestroyableAd
import adlib.AdLibConfig
import ads3.MaxRewardedListener
import ad.max.MaxInterstitialListener

/**
 * ad is typed Any, and only the types matched in renderInto and showFullScreen can be displayed;
 * any other object yields null or false from them.
 */
data class AdModel(
    val oid: String,
    val adId: AdId2,
    val ad: Any,
    val loadedTime: Long,
) {

    /**
     * Returns a handle for the caller to keep, or null when ad is neither a NativeAd nor a
     * MaxNativeAdHolder. listener is used only in the MAX branch, so rendering a NativeAd reports
     * no shown event from here.
     */
    fun renderInto(
        container: ViewGroup,
        binder: NativeAdBinder?,
        listener: AdEventListener?
    ): DestroyableAd? {
        when (ad) {
            is NativeAd -> {
                // When the binder returns true, the default layout is skipped entirely, but the
                // NativeAdHolder below is still returned.
                if (binder == null || !binder.populateAdView(container, ad)) {
                    // No binder, or the binder did not fill the container: render the built-in default.
                    val root: NativeAdView = (LayoutInflater.from(container.context)
                        .inflate(R.layout.ad_unified, container, false) as NativeAdView).apply {
                        // Each child is registered with the NativeAdView so the SDK can track it,
                        // and the !! dereferences below assume ad_unified contains every one of
                        // these ids.
                        mediaView = findViewById(R.id.adMedia)
                        headlineView = findViewById(R.id.adHeadline)
                        bodyView = findViewById(R.id.adBody)
                        callToActionView = findViewById(R.id.adCta)
                        iconView = findViewById(R.id.adIcon)
                        priceView = findViewById(R.id.ad_price)
                        starRatingView = findViewById(R.id.ad_stars)
                        storeView = findViewById(R.id.ad_store)
                        advertiserView = findViewById(R.id.ad_advertiser)
                    }

                    (root.headlineView as TextView).text = ad.headline
                    // Media content is set without a null check, so the layout must always provide
                    // adMedia.
                    root.mediaView!!.mediaContent = ad.mediaContent

                    // Missing text assets use INVISIBLE, which keeps their space in the layout.
                    if (ad.body == null) root.bodyView!!.visibility = View.INVISIBLE
                    else { root.bodyView!!.visibility = View.VISIBLE; (root.bodyView as TextView).text = ad.body }

                    if (ad.callToAction == null) root.callToActionView!!.visibility = View.INVISIBLE
                    else { root.callToActionView!!.visibility = View.VISIBLE; (root.callToActionView as Button).text = ad.callToAction }

                    // The icon alone uses GONE, so a missing icon frees its space instead of
                    // leaving a blank slot.
                    if (ad.icon == null) root.iconView!!.visibility = View.GONE
                    else { (root.iconView as ImageView).setImageDrawable(ad.icon!!.drawable); root.iconView!!.visibility = View.VISIBLE }

                    if (ad.price == null) root.priceView!!.visibility = View.INVISIBLE
                    else { root.priceView!!.visibility = View.VISIBLE; (root.priceView as TextView).text = ad.price }

                    if (ad.store == null) root.storeView!!.visibility = View.INVISIBLE
                    else { root.storeView!!.visibility = View.VISIBLE; (root.storeView as TextView).text = ad.store }

                    // starRating is a Double and RatingBar takes a Float, so a rating of 4.5
                    // becomes 4.5f.
                    if (ad.starRating == null) root.starRatingView!!.visibility = View.INVISIBLE
                    else { (root.starRatingView as RatingBar).rating = ad.starRating!!.toFloat(); root.starRatingView!!.visibility = View.VISIBLE }

                    if (ad.advertiser == null) root.advertiserView!!.visibility = View.INVISIBLE
                    else { (root.advertiserView as TextView).text = ad.advertiser; root.advertiserView!!.visibility = View.VISIBLE }

                    // The ad is bound to the view only after every asset view has been filled, the
                    // order the AdMob SDK expects.
                    root.setNativeAd(ad)
                    // Any previous ad or placeholder is cleared, so the container ends up holding
                    // only this root.
                    container.removeAllViews()
                    container.addView(root)
                }
                return DestroyableAd.NativeAdHolder(ad, oid, adId)
            }
            is DestroyableAd.MaxNativeAdHolder -> {
                // The view is already populated, so onAdShown is reported as soon as it is
                // attached rather than from an SDK callback.
                AdViewAttacher.attach(ad, container)
                listener?.onAdShown(oid, adId)
                return ad
            }
            else -> return null
        }
    }

    /**
     * Present the ad full-screen; forwards all lifecycle callbacks to [listener].
     */
    fun showFullScreen(activity: Activity, listener: AdEventListener): Boolean {
        // One callback object is shared by all four AdMob formats. A failure to show is reported
        // as onAdClosed, so the listener receives a closing event on both the dismiss and the
        // failure paths.
        val fullScreenCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                if (AdLibConfig.logEnabled) Log.v("AdLib", "$oid ${adId.value} priority ${adId.priority} onAdClosed")
                listener.onAdClosed(oid)
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                if (AdLibConfig.logEnabled) Log.e("AdLib", "$oid  ${adId.value} priority ${adId.priority} onAdFailedToShowFullScreenContent $adError")
                listener.onAdClosed(oid)
            }

            override fun onAdShowedFullScreenContent() {
                if (AdLibConfig.logEnabled) Log.v("AdLib", "$oid ${adId.value} priority ${adId.priority} onAdOpened")
                listener.onAdShown(oid, adId)
            }
        }

        when (ad) {
            is InterstitialAd -> {
                ad.fullScreenContentCallback = fullScreenCallback
                ad.onPaidEventListener = OnPaidEventListener {
                    ingestPaidEvent(ad.responseInfo, it)
                }
                ad.show(activity)
            }
            is RewardedAd -> {
                ad.fullScreenContentCallback = fullScreenCallback
                ad.onPaidEventListener = OnPaidEventListener { ingestPaidEvent(ad.responseInfo, it) }
                // The earned-reward callback is forwarded as onAdClicked; the listener gets no
                // separate reward event.
                ad.show(activity) {
                    if (AdLibConfig.logEnabled) Log.v("AdLib", "$oid ${adId.value} priority ${adId.priority} onUserEarnedReward")
                    listener.onAdClicked(oid, adId)
                }
            }
            is RewardedInterstitialAd -> {
                ad.fullScreenContentCallback = fullScreenCallback
                ad.onPaidEventListener = OnPaidEventListener { ingestPaidEvent(ad.responseInfo, it) }
                ad.show(activity) {
                    if (AdLibConfig.logEnabled) Log.v("AdLib", "$oid ${adId.value} priority ${adId.priority} onUserEarnedReward")
                    listener.onAdClicked(oid, adId)
                }
            }
            is com.google.android.gms.ads.appopen.AppOpenAd -> {
                ad.fullScreenContentCallback = fullScreenCallback
                ad.onPaidEventListener = OnPaidEventListener { ingestPaidEvent(ad.responseInfo, it) }
                ad.show(activity)
            }
            is MaxInterstitialAd -> {
                // Setting the listener replaces any earlier one on this MAX ad object, and its
                // callbacks map onto the listener the same way as the AdMob callback above.
                ad.setListener(object : MaxInterstitialListener {
                    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
                        if (AdLibConfig.logEnabled) Log.e("AdLib", "$oid  ${adId.value} priority ${adId.priority} onAdFailedToShowFullScreenContent $error")
                        listener.onAdClosed(oid)
                    }
                    override fun onAdDisplayed(ad: MaxAd) {
                        if (AdLibConfig.logEnabled) Log.v("AdLib", "$oid ${adId.value} priority ${adId.priority} onAdOpened")
                        listener.onAdShown(oid, adId)
                    }
                    override fun onAdHidden(ad: MaxAd) {
                        if (AdLibConfig.logEnabled) Log.v("AdLib", "$oid ${adId.value} priority ${adId.priority} onAdClosed")
                        listener.onAdClosed(oid)
                    }
                })
                // MAX revenue is only logged; it does not go through ingestPaidEvent.
                ad.setRevenueListener { revenueAd ->
                    if (AdLibConfig.logEnabled) Log.v("AdLib", "Revenue: ${revenueAd.networkName}, ${revenueAd.revenue}")
                }
                ad.showAd()
            }
            is MaxRewardedAd -> {
                ad.setListener(object : MaxRewardedListener {
                    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
                        if (AdLibConfig.logEnabled) Log.e("AdLib", "$oid  ${adId.value} priority ${adId.priority} onAdFailedToShowFullScreenContent $error")
                        listener.onAdClosed(oid)
                    }
                    override fun onAdDisplayed(ad: MaxAd) {
                        if (AdLibConfig.logEnabled) Log.v("AdLib", "$oid ${adId.value} priority ${adId.priority} onAdOpened")
                        listener.onAdShown(oid, adId)
                    }
                    override fun onAdHidden(ad: MaxAd) {
                        if (AdLibConfig.logEnabled) Log.v("AdLib", "$oid ${adId.value} priority ${adId.priority} onAdClosed")
                        listener.onAdClosed(oid)
                    }
                    override fun onUserRewarded(ad: MaxAd, reward: MaxReward) {
                        if (AdLibConfig.logEnabled) Log.v("AdLib", "$oid ${adId.value} priority ${adId.priority} onUserEarnedReward")
                        listener.onAdClicked(oid, adId)
                    }
                })
                ad.setRevenueListener { revenueAd ->
                    if (AdLibConfig.logEnabled) Log.v("AdLib", "Revenue: ${revenueAd.networkName}, ${revenueAd.revenue}")
                }
                ad.showAd()
            }
            else -> return false
        }
        // True means a show was requested for a supported type, not that the ad appeared; the
        // actual outcome arrives through the listener.
        return true
    }

    /**
     * Moves a MAX native ad view into a container and makes both visible.
     */
    companion object AdViewAttacher {

        /**
         * The view is removed from its old parent first because ViewGroup.addView throws when the
         * child already has a parent.
         */
        fun attach(ad: DestroyableAd.MaxNativeAdHolder, container: ViewGroup) {
            val parentView = ad.nativeAdView.parent as? ViewGroup
            if (parentView != null) parentView.removeView(ad.nativeAdView)
            container.addView(ad.nativeAdView)
            ad.nativeAdView.visibility = View.VISIBLE
            container.visibility = View.VISIBLE
        }
    }

    /** True if the ad object was loaded within the last 50 minutes (3M ms). */
    val isFresh: Boolean get() = (SystemClock.elapsedRealtime() - loadedTime) <= 3_000_000L

    /**
     * The Boolean property isFresh already compiles to a JVM getter named isFresh, so this
     * function needs a different JVM name. For example, with loadedTime 1_000_000 and the clock at
     * 4_000_000, the difference is exactly 3_000_000, which still counts as fresh.
     */
    @JvmName("checkFresh")
    fun isFresh(): Boolean = isFresh

    /** The loaded ad's id, as the positions call it. */
    val info: AdId2 get() = adId
}

/**
 * Logs an AdMob paid event when logging is enabled.
 *
 * `AdValue.value` is in micros (millionths of [AdValue.currencyCode]).
 */
internal fun ingestPaidEvent(adSourceInfo: ResponseInfo?, adValue: AdValue) {
    val valueMicros = adValue.valueMicros
    if (AdLibConfig.logEnabled) {
        // The safe calls give null when there is no response info or no loaded adapter, and the
        // log then prints null.
        val adSourceId = adSourceInfo?.loadedAdapterResponseInfo?.adSourceId
        Log.v(
            "AdLib",
            "Paid Events. Ad source ID: $adSourceInfo, Value:$valueMicros , adSourceId: $adSourceId, ${adValue.precisionType}, ${adValue.currencyCode}"
        )
    }
}
