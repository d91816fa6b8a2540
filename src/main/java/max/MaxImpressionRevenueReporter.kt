/*
 * Forwards each reported ad to the single listener. While no listener is set, reports are dropped.
 */
package max

import com.applovin.mediation.MaxAd

/**
 * Holds the listener that MAX impression revenue is reported to.
 */
object MaxImpressionRevenueReporter {
    @JvmField
    var maxListener: ((MaxAd) -> Unit)? = null

    @JvmStatic
    fun report(ad: MaxAd) {
        maxListener?.invoke(ad)
    }
}
