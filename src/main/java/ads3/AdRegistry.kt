/*
 * Keeps process-wide ad state in plain mutable collections: a map from placement key to native
 * binder, the positions of the current config (instances), a further providers list and a list of
 * blocked ids. Loading and showing find a position by oid in instances, and showing also falls
 * back to providers and refuses blocked ids. Registration fills configs and adNames, and every key
 * lookup reads configs.
 */
package ads3

import adlib.AdLibConfig
import adlog.AdLogger
import android.app.Activity
import android.util.Log
import androidx.collection.ArrayMap
import app.ads.events.AdEventReporter
import app.ads.events.NativeAdBinder

object AdRegistry {
    val providers = mutableListOf<AdInstance>()
    val blockedOids = mutableListOf<String>()
    val configs = ArrayMap<String, NativeAdBinder?>()
    var adLogger: AdLogger? = null

    /**
     * The positions of the current ad config (see AdSlot.applyConfig).
     */
    val instances = ArrayList<AdInstance>()
    val ads: ArrayList<AdInstance> get() = instances
    val adInstances: ArrayList<AdInstance> get() = instances
    val adLoaders: ArrayList<AdInstance> get() = instances
    val adNames = ArrayList<String>()
    val adConfigs: ArrayMap<String, NativeAdBinder?> get() = configs
    val excludedOids: MutableList<String> get() = blockedOids
    var globalCallback: AdEventReporter? = null

    /**
     * Registers the native binder of a placement.
     */
    fun register(key: String, adBinder: NativeAdBinder) {
        // A second register with the same key replaces the binder, while adNames keeps its first
        // position and gains no duplicate.
        putConfig(key, adBinder)
        if (!adNames.contains(key)) adNames.add(key)
    }

    fun contains(oid: String): Boolean = hasConfig(oid)

    fun isRegistered(oid: String): Boolean = hasConfig(oid)

    fun getBinder(oid: String): NativeAdBinder? = getConfig(oid)

    fun getNativeAd(oid: String): NativeAdBinder? = getConfig(oid)

    /**
     * When two positions share an oid, the first one in the list wins.
     */
    fun getByAlias(oid: String): AdInstance? = instances.firstOrNull { it.oid == oid }

    fun show(activity: Activity, oid: String): Boolean = showAd(activity, oid)

    /**
     * Starts loading the position; the listener hears its load result.
     */
    fun load(activity: Activity, oid: String, listener: AdEventReporter): Boolean {
        val instance = getByAlias(oid) ?: return false
        instance.addAdLoadListener(listener)
        // The global callback is attached again on every load of the position.
        globalCallback?.let { instance.addAdLoadListener(it) }
        return instance.load(activity)
    }

    fun showAd(activity: Activity, oid: String): Boolean {
        if (blockedOids.contains(oid)) {
            if (AdLibConfig.debug) {
                Log.d("AdLib", "$oid failed to show: blocked")
            }
            return false
        }
        // instances is searched before providers, so a config position hides a provider with the
        // same oid.
        val provider = instances.find { it.oid == oid } ?: providers.find { it.oid == oid }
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
        // ArrayMap returns null both for a missing key and for a stored null, so putConfig(key,
        // null) makes the key count as not registered.
        return getConfig(oid) != null
    }

    fun putConfig(oid: String, adParams: NativeAdBinder?) {
        configs[oid] = adParams
    }


}
