/*
 * Logs every ad event at verbose level under the AdLib tag, but only while AdLibConfig.logEnabled
 * is set; each line starts with the position's oid, and shown and clicked events add the ad id's
 * value.
 */
package callback

import adlib.AdLibConfig
import android.util.Log
import app.ads.events.AdEventReporter
import ads.AdId

/**
 * The registry's global listener: added to every position that loads, it logs each event.
 */
object DefaultAdCallback : AdEventReporter() {
    override fun reportClosed(oid: String) {
        if (AdLibConfig.logEnabled) Log.v("AdLib", "$oid closed")
    }

    override fun reportFailed(oid: String, errorMsg: String) {
        if (AdLibConfig.logEnabled) Log.v("AdLib", "$oid failed: $errorMsg")
    }

    override fun reportLoaded(oid: String) {
        if (AdLibConfig.logEnabled) Log.v("AdLib", "$oid loaded")
    }

    override fun reportShown(oid: String, adId: AdId) {
        if (AdLibConfig.logEnabled) Log.v("AdLib", "$oid shown ${adId.value}")
    }

    override fun reportClicked(oid: String, adId: AdId) {
        if (AdLibConfig.logEnabled) Log.v("AdLib", "$oid clicked ${adId.value}")
    }
}
