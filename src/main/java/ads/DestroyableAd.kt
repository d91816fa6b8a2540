/*
 * Wraps a loaded native ad so callers release it through one destroy call, whatever network
 * produced it. Subclasses supply destroyAd, and the base destroy runs it and then logs owner id,
 * value and priority when logging is enabled.
 */
package ads

import adlib.AdLibConfig
import android.util.Log
import com.applovin.mediation.MaxAd
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.google.android.gms.ads.nativead.NativeAd

abstract class DestroyableAd(val oid:String, val adId:AdId) {

    abstract fun destroyAd()
    fun destroy() {
        destroyAd()
        if (AdLibConfig.logEnabled) {
            Log.v("AdLib", "$oid ${adId.value} priority ${adId.priority} destroyed")
        }
    }

    class MaxNativeAdHolder(val nativeAdView: MaxNativeAdView, val nativeAdLoader: MaxNativeAdLoader,
        val ad: MaxAd, oid:String, adId:AdId): DestroyableAd(oid, adId) {
        override fun destroyAd() {
            // Release goes through the held loader rather than the ad itself, which is why the
            // holder keeps the loader.
            nativeAdLoader.destroy(ad)
        }
    }

    class NativeAdHolder(val nativeAd: NativeAd, oid:String, adId:AdId): DestroyableAd(oid, adId) {
        override fun destroyAd() {
            nativeAd.destroy()
        }
    }
}
