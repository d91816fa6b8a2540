/*
 * Native ad renderer that reports type 1 and the SetupMaxNativeAdStyle holder but never draws
 * anything. populateAdView returns false without touching the container, and every lifecycle hook
 * is empty, so the single shared instance carries no state.
 */
package app.ads

import android.view.ViewGroup
import app.ads.events.NativeAdBinder
import app.ui.binding.ViewBindings2
import com.google.android.gms.ads.nativead.NativeAd

class NoOpNativeAdRenderer : NativeAdBinder {
    override fun getAdType(): Int {
        return 1
    }

    override fun refresh() {
    }

    override fun getAdHolder(): ViewBindings2 {
        return SetupMaxNativeAdStyle.instance
    }

    override fun pause() {
    }

    override fun resume() {
    }

    override fun destroy() {
    }

    override fun populateAdView(
        adContainerView: ViewGroup,
        nativeAd: NativeAd
    ): Boolean {
        return false
    }

    companion object {
        val instance: NoOpNativeAdRenderer = NoOpNativeAdRenderer()
    }
}
