/*
 * Gives each ad placement a handle keyed by its oid, and turns fetched ad configs into the
 * registry entries those handles use. Every instance method searches AdRegistry.instances for the
 * first entry with a matching oid. A slot therefore does nothing, or returns null or false, until
 * a config registers that oid, and it follows any later replacement of the list. The Configurator
 * companion converts an AdConfig into AdConfig2, builds positions plus delegating shares, swaps
 * them into the registry under its lock, then updates AdState.adsEnabled and emits readiness.
 */
package app.ads

import android.app.Activity
import androidx.annotation.CallSuper
import app.ads.events.AdEventReporter
import com.valvobex.wallpaper.misc.ad.AdConfig
import ad.position.AdPosition2
import ad.position.DelegatingAdSource
import ads.AdConfig2
import ads.AdId2
import ads3.AdInstance
import ads3.AdRegistry

abstract class AdSlot(val oid: String) {

    /**
     * 加载
     */
    fun loadAd(adListener: AdEventReporter) {
        // The listener goes on the instance registered at call time and the slot keeps no copy, so
        // after the registry is replaced it must be added again.
        AdRegistry.instances.find { it.oid == oid }?.addAdLoadListener(adListener)
    }

    /**
     * Returns the cached ad only while its model reports fresh; a stale model, no model or no
     * registered instance all give null.
     */
    fun getCachedAd(): Any? {
        AdRegistry.instances.find { it.oid == oid }?.getModel()?.run {
            // 有缓存
            if (isFresh()) {
                return ad
            }
        }

        return null
    }

    /**
     * Starts loading the slot's instance; false when its oid is not registered.
     */
    fun load(activity: Activity): Boolean {
        return AdRegistry.instances.find { it.oid == oid }?.load(activity) ?: false
    }

    fun isReady(): Boolean {
        return AdRegistry.instances.find { it.oid == oid }?.isReady() ?: false
    }

    fun isRegistered(): Boolean {
        return AdRegistry.instances.any { it.oid == oid }
    }

    /**
     * Prepares the slot by starting a load; false when none was started.
     */
    @CallSuper
    open fun show(activity: Activity): Boolean {
        // Nothing is loaded until ads are enabled and both SDKs are ready.
        if (!AdState.isAllReady()) {
            return false
        }

        return AdRegistry.instances.find { it.oid == oid }?.load(activity) ?: false
    }

    fun setAdListener(adListener: AdEventReporter) {
        AdRegistry.instances.find { it.oid == oid }?.removeAdLoadListener(adListener)
    }

    fun release() {
        AdRegistry.instances.find { it.oid == oid }?.removeAdLoadListeners()
    }

    companion object Configurator {
        val instance get() = this


        /**
         * Applies a fetched ad config; ads count as enabled once positions are registered.
         */
        fun loadAd(config: AdConfig) {
            applyConfig(config)
            AdState.adsEnabled = AdRegistry.instances.isNotEmpty()
            // Emits only if both SDK flags are already set; otherwise the AppLovin init callback
            // in AdInitJob emits later. A config with no usable positions empties the registry,
            // sets adsEnabled false and emits nothing.
            if (AdState.isAllReady()) {
                AdState.dispatcher.emit(true)
            }
        }

        fun applyConfig(config: AdConfig) {
            val data = config.transform()

            synchronized(AdRegistry) {
                // The new list is built in full before the registry is touched, so clearing and
                // refilling happen in one locked step.
                val instances = ArrayList<AdInstance>().apply {
                    addAll(data.adPositions)

                    // 共享位置指向本次配置中已有的位置
                    data.adShares.forEach { share ->
                        find { it.oid == share.value }?.let {
                            // A share is added only when its target oid is already in the list
                            // being built, including shares added before it; a share pointing at
                            // an unknown or later oid is dropped. Example: positions [a] and
                            // shares met in the order b→a, c→b give a, b→a, c→b.
                            add(
                                DelegatingAdSource(
                                    oid = share.key,
                                    network = it
                                )
                            )
                        }
                    }
                }
                // This lock is on the monitor already held, so it re-enters at once.
                synchronized(AdRegistry) {
                    AdRegistry.instances.apply {
                        clear()
                        addAll(instances)
                    }
                }
            }
        }

        private fun AdConfig.transform(): AdConfig2 {
            // Null or empty positions give an empty result and any adShares are ignored, so
            // applying such a config empties the registry.
            if (adPositions.isNullOrEmpty()) {
                return AdConfig2(emptyList(), emptyMap())
            }
            val adPositions = adPositions.mapNotNull { widget ->
                val adSourceMap = widget.adIds.mapNotNull {
                    // Each inner adIds list becomes one group; an ID takes its own format, else
                    // the position's, and is skipped when both are null. Empty groups are dropped,
                    // then positions with no groups. Example: position format null with IDs
                    // [[{format null}], [{format "x"}]] keeps one group holding one ID.
                    val lists = it.mapNotNull { adId ->
                        (adId.format ?: widget.format)?.let { format ->
                            AdId2(
                                format = format,
                                value = adId.value,
                                priority = adId.priority,
                            )
                        }
                    }
                    lists.takeIf { it.isNotEmpty() }
                }.takeIf { it.isNotEmpty() }

                // refill becomes true for any nonzero value, such as 1 or -1; count passes through
                // unchanged as maxFillCount.
                adSourceMap?.let {
                    AdPosition2(
                        positionId = widget.oid,
                        adIdGroups = it,
                        maxFillCount = widget.count,
                        refill = widget.refill != 0
                    )
                }
            }

            // A null adShares becomes an empty map so applyConfig can iterate it.
            return AdConfig2(adPositions, adShares ?: emptyMap())
        }
    }
}
