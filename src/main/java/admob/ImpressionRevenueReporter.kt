/*
 * Forwards AdMob paid events to whichever listener is set. While admobListener is null, report
 * drops them, and only the last listener assigned receives them.
 */
package admob

import com.google.android.gms.ads.AdValue

/**
 * Holds the listener that AdMob paid events are reported to (ad value, ad unit, mediation adapter).
 */
object ImpressionRevenueReporter {
    @JvmField
    var admobListener: ((AdValue, String, String?) -> Unit)? = null

    @JvmStatic
    fun report(adValue: AdValue, adUnitId: String, mediationAdapterClassName: String?) {
        admobListener?.invoke(adValue, adUnitId, mediationAdapterClassName)
    }
}
