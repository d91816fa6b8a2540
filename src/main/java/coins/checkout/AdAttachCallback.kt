/*
 * Attaches the native ad to the fragment's card container once a load is reported.
 */
package coins.checkout

import androidx.cardview.widget.CardView
import app.ads.UnlockCoinNotEnoughNative
import app.ads.events.AdEventReporter

class AdAttachCallback(
    private val fragment: CoinsNotEnoughFragment,
    private val adContainer: CardView
) : AdEventReporter(){
    override fun reportLoaded(oid: String) {
        // Skips attaching when the load completes after the fragment was removed or paused.
        if (!fragment.isAdded || !fragment.isResumed) return
        UnlockCoinNotEnoughNative.attachAd(
            fragment.viewLifecycleOwner.lifecycle,
            adContainer
        )
    }
}
