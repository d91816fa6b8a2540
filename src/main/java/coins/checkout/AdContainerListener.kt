package coins.checkout

import androidx.cardview.widget.CardView
import app.ads.UnlockCoinCheckoutNative
import app.ads.events.AdEventReporter

class AdContainerListener(private val fragment: CoinsCheckoutFragment, private val adLayout: CardView) :
    AdEventReporter() {
    override fun reportLoaded(oid: String) {
        // Attaching to the view lifecycle is only done while the fragment is added and resumed, so
        // a load after the view is gone does nothing.
        if (fragment.isAdded && fragment.isResumed) {
            UnlockCoinCheckoutNative.attachAd(fragment.viewLifecycleOwner.lifecycle, adLayout)
        }
    }
}
