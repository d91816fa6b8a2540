/*
 * Binder that never renders anything. populateAdView returns false and leaves the container
 * untouched. getAdHolder still reports MaxNativeViewConfig and getAdType reports 1.
 */
package app.ads

import android.view.ViewGroup
import app.ads.events.NativeAdBinder
import app.ui.binding.ViewBindings2
import com.google.android.gms.ads.nativead.NativeAd

object EmptyNativeRenderer : NativeAdBinder {

    override fun populateAdView(containerView: ViewGroup, nativeAd: NativeAd): Boolean {
        return false
    }

    override fun getAdHolder(): ViewBindings2 = MaxNativeViewConfig

    override fun getAdType(): Int = 1
}
