/*
 * Lets a native ad position build and control its own view: it reports its type and holder and
 * fills a view from a loaded NativeAd.
 */
package app.ads.events

import android.view.ViewGroup
import com.google.android.gms.ads.nativead.NativeAd

interface NativeAdBinder {

    fun getAdType(): Int

    /**
     * The refresh and lifecycle hooks have empty defaults, so an implementer overrides only the
     * ones it needs.
     */
    fun refresh() {}

    fun getAdHolder(): app.ui.binding.ViewBindings2

    fun pause() {}

    fun resume() {}

    fun destroy() {}

    fun populateAdView(adHolder: ViewGroup, ad: NativeAd): Boolean

    // The native ad options the position loads with.
    val startMuted: Boolean get() = true
    val returnUrlsForImageAssets: Boolean get() = false
    val mediaAspectRatio: Int get() = 0
    val requestMultipleImages: Boolean get() = false
}
