/*
 * Turns an AdMob paid-event value into a revenue record and sends it to SingularSdk. AdInitJob
 * installs it as ImpressionRevenueReporter.admobListener. It converts the micro-unit value, tags
 * the ad unit and mediation adapter, and logs the record in debug builds.
 */
package app.ads

import android.util.Log
import com.google.android.gms.ads.AdValue
import com.live.hd.os.wallpapers.backgrounds.uhd4k.BuildConfig
import org.json.JSONException
import com.singular.sdk.SingularAdData as SingularRevenue
import revenue.SingularSdk

object AdMobRevenueListener : (AdValue, String, String?) -> Unit {
    override fun invoke(adValue: AdValue, adUnitName: String, mediationAdapterClassName: String?) {
        val currencyCode: String = adValue.currencyCode
        val valueMicros = adValue.valueMicros
        // valueMicros counts millionths of the currency unit; for example 1_500_000 gives 1.5.
        val impressionAmount = valueMicros / 1e6
        val eventData = SingularRevenue("AdMob", currencyCode, impressionAmount).apply {
            // Each put has its own try, so a JSONException on one tag is printed and the report is
            // still sent.
            try {
                put("ad_unit_id", adUnitName)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            try {
                put("ad_mediation_platform", mediationAdapterClassName)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }

        SingularSdk.reportAdRevenue(eventData)
        if (BuildConfig.DEBUG) {
            Log.d("SingularReporter", "revenueAdMob $eventData")
        }
    }
}
