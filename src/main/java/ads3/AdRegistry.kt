package ads3

import adlib.AdLibConfig
import adlog.AdLogger
import android.app.Activity
import android.util.Log
import androidx.collection.ArrayMap
import app.ads.events.NativeAdBinder

object AdRegistry {
    val providers = mutableListOf<AdInstance>()
    val blockedOids = mutableListOf<String>()
    val configs = ArrayMap<String, NativeAdBinder?>()
    var adLogger: AdLogger? = null

    fun showAd(activity: Activity, oid: String): Boolean {
        // Blocked oids fail before any provider lookup.
        if (blockedOids.contains(oid)) {
            if (AdLibConfig.debug) {
                Log.d("AdLib", "$oid failed to show: blocked")
            }
            return false
        }
        // The first provider with a matching oid is used; later duplicates are never reached.
        val provider = providers.find { it.getOid() == oid }
        if (provider == null) {
            if (AdLibConfig.debug) {
                Log.d("AdLib", "$oid failed to show: no config")
            }
            return false
        }
        return provider.show(activity)
    }

    fun getConfig(oid: String): NativeAdBinder? {
        return configs[oid]
    }

    fun hasConfig(oid: String): Boolean {
        // A stored null counts the same as a missing key.
        return getConfig(oid) != null
    }

    fun putConfig(oid: String, adParams: NativeAdBinder?) {
        // Replaces any earlier entry for the same oid.
        configs[oid] = adParams
    }


}
