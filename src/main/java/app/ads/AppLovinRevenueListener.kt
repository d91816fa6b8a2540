/*
 * Reports each AppLovin MAX paid impression; AdInitJob installs it as
 * MaxImpressionRevenueReporter.maxListener. It builds a USD revenue record from ad.revenue, tagged
 * with ad unit, network and format, and sends it to SingularSdk. It also logs an ad_impression
 * analytics event unless the serving network is Google AdMob.
 */
package app.ads

import app.analytics.AnalyticsHolder
import android.os.Bundle
import android.util.Log
import com.applovin.mediation.MaxAd
import com.live.hd.os.wallpapers.backgrounds.uhd4k.BuildConfig
import org.json.JSONException
import com.singular.sdk.SingularAdData as SingularRevenue
import revenue.SingularSdk

object AppLovinRevenueListener : (MaxAd) -> Unit {

    override fun invoke(ad: MaxAd) {
        val eventData = SingularRevenue(
            "AppLovin",
            "USD",
            ad.revenue
        ).apply {
            val adUnit = ad.adUnitId
            // Each put has its own try, so a JSONException on one tag is printed while the other
            // tags and the report still go out.
            try {
                put("ad_unit_id", adUnit)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            val mediationAdapterClassName = ad.networkName
            try {
                put("ad_mediation_platform", mediationAdapterClassName)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            val format = ad.format.label
            try {
                put("ad_type", format)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }

        SingularSdk.reportAdRevenue(eventData)
        if (BuildConfig.DEBUG) {
            Log.d("SingularReporter", "revenueAdMob $eventData")
        }

        ad.run {
            // The comparison is exact and case-sensitive, so only a network name spelled exactly
            // "Google AdMob" skips the analytics event.
            if (!ad.networkName.equals("Google AdMob")) {
                val bundle = Bundle().apply {
                    putString("ad_platform", "AppLovin")
                    putString("ad_source", ad.networkName)
                    putString("ad_format", ad.format.label)
                    putString("ad_unit_name", ad.adUnitId)
                    putString("currency", "USD")
                    putDouble("value", ad.revenue)
                }
                AnalyticsHolder.analytics.logEvent("ad_impression", bundle)
            }

        }
    }
}
