/*
 * Collects ad card views while a list creates them, and later releases them in one pass that
 * destroys their native ads and drops the references.
 */
package app.adcleanup

import android.view.View
import android.view.ViewGroup
import com.google.android.gms.ads.nativead.NativeAdView

/**
 * Collects the ad card layouts a list creates, so that the native ads shown in them can be
 * destroyed together when the screen goes away.
 */
class AdDestroyer(capacity: Int = 10) {

    val adCards = ArrayList<View>(capacity)

    /**
     * Destroys every native ad view inside the collected cards, empties the cards and forgets them.
     */
    fun release() {
        adCards.forEach { card ->
            if (card is NativeAdView) {
                card.destroy()
            } else if (card is ViewGroup) {
                // Only direct children are checked, so a card must hold its NativeAdView at the
                // top level.
                for (i in 0 until card.childCount) {
                    (card.getChildAt(i) as? NativeAdView)?.destroy()
                }
                card.removeAllViews()
            }
        }
        // Clearing the list lets release run again without touching the same cards twice.
        adCards.clear()
    }
}
