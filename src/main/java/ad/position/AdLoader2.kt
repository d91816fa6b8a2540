/*
 * Wraps one ad request configuration (AdParam) and passes load results to its AdEventListener,
 * either as a failure message or as an AdModel stamped with elapsed realtime. A process-wide
 * registry keeps loaders grouped by their activity. recycle adds a loader to that activity's list.
 * On first use it also registers an ActivityWatcher on the application, so the list is dropped
 * when the activity is destroyed. Recycler exposes the same registry state under other names, and
 * all logging is gated on AdLibConfig.debug.
 */
package ad.position

import adlib.AdLibConfig
import android.app.Activity
import android.app.Application
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.Log
import androidx.collection.ArrayMap
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.LoadAdError
import ads.AdId2
import app.ads.events.AdEventListener

class AdLoader2(val adParam: AdParam) {

    object AdLoaderRegistry {
        /**
         * Keyed by activity instance; lists grow through recycle and are removed whole by
         * ActivityWatcher when the activity is destroyed.
         */
        val activityLoaders = androidx.collection.ArrayMap<Activity?, ArrayList<AdLoader2>>()
        var application: Application? = null
        /**
         * Stays null until the first recycle that sees a non-null application; once set, it stops
         * any further registration.
         */
        internal var lifecycleCallbacks: ActivityWatcher? = null

        fun recycle(activity: Activity, loader: AdLoader2) {
            // Activities that are destroyed, finishing or being recreated get nothing parked, so
            // no new list is started for an instance on its way out.
            if (activity.isDestroyed || activity.isFinishing || activity.isChangingConfigurations) {
                return
            }

            if (AdLibConfig.debug) {
                Log.v("AdLib", "recycled AdLoader: $loader")
            }

            val loaders = activityLoaders[activity]
            if (loaders != null) {
                loaders.add(loader)
            } else {
                val newLoaders = ArrayList<AdLoader2>()
                newLoaders.add(loader)
                activityLoaders.put(activity, newLoaders)
            }

            // With no application, the loader stays parked but no watcher is registered. The
            // watcher is registered once for this object, on the first application seen, and later
            // calls reuse it.
            val nextApplication = activity.application ?: return
            if (lifecycleCallbacks == null) {
                lifecycleCallbacks = ActivityWatcher()
                nextApplication.registerActivityLifecycleCallbacks(lifecycleCallbacks)
                application = nextApplication
            }

            if (AdLibConfig.debug) {
                Log.v("AdLib", "watchActivityDestroyed $activity")
            }
        }

    }

    /**
     * The parked loaders and the watcher that drops them, as the screens clear them.
     */
    object Recycler {
        val recycledAdLoaders get() = AdLoaderRegistry.activityLoaders
        var application: Application?
            get() = AdLoaderRegistry.application
            set(value) { AdLoaderRegistry.application = value }
        internal var activityWatcher: ActivityWatcher?
            get() = AdLoaderRegistry.lifecycleCallbacks
            set(value) { AdLoaderRegistry.lifecycleCallbacks = value }
    }

    class AdParam(// 配置id，非广告id
        val oid: String, val adType: AdId2, val priority: Int, val adListener: AdEventListener) {
        override fun equals(other: Any?): Boolean {
            if (other == null || other !is AdParam) {
                return false
            }

            // oid, adType and adListener are compared by reference, so two params holding equal
            // but distinct oid strings are unequal; hashCode uses value hashes, which still agree
            // for reference-equal fields.
            return oid === other.oid
                && adType === other.adType
                && priority == other.priority
                && adListener === other.adListener
        }

        override fun hashCode(): Int {
            // Standard 31-multiplier mix: with priority 2 the step gives 31 * (31 * hash(oid) +
            // hash(adType)) + 2, then the listener hash is folded in.
            var result = oid.hashCode()
            result = 31 * result + adType.hashCode()
            result = 31 * result + priority
            result = 31 * result + adListener.hashCode()
            return result
        }

        override fun toString(): String {
            return "AdParam(oid='$oid', adId=$adType)"
        }
    }

    val adId: String
    val adType: AdId2
    val priority: Int
    val listener: AdEventListener
    val adInfo: AdId2 get() = adType

    var adLoader: com.google.android.gms.ads.AdLoader? = null
    var loading = false

    init {
        adId = adParam.oid
        adType = adParam.adType
        priority = adParam.priority
        listener = adParam.adListener
    }

    /**
     * Always notifies listener.onAdFailed with the given text after the optional log; the logged
     * priority is the one on adType, not the AdParam priority.
     */
    fun reportFailure(message: String) {
        if (AdLibConfig.debug) {
            val sb = StringBuilder()
            sb.append(adId)
                .append(' ')
            sb.append(adType.value)
                .append(" priority ")
                .append(adType.priority)
                .append(" onAdFailedToLoad ")
                .append(message)
            Log.d("AdLib", sb.toString())
        }

        listener.onAdFailed(adId, adType, message)
    }

    fun onAdLoaded(advert: Any) {
        if (AdLibConfig.debug) {
            val sb = StringBuilder()
            sb.append(adId)
                .append(' ')
                .append(adType.value)
                .append(" priority ")
                .append(adType.priority)
                .append(" onAdLoaded")
            Log.d("AdLib", sb.toString())
        }

        // elapsedRealtime is a monotonic clock, so the model's timestamp is unaffected by
        // wall-clock changes.
        listener.onAdResult(adId, AdModel(adId, adType, advert, SystemClock.elapsedRealtime()))
    }

    override fun toString(): String {
        // Appends Object's default string, which includes an identity hash, so logs can tell apart
        // loaders built from the same param.
        return "$adParam ${super.toString()}"
    }

    companion object {
        val mainHandler = Handler(Looper.getMainLooper())

        /**
         * Shared failure path for SDK callbacks: it logs the LoadAdError in debug builds and hands
         * its toString() to the loader's listener as the message.
         */
        fun onAdFailed(
            loader: AdLoader2,
            error: LoadAdError
        ) {
            if (AdLibConfig.debug) {
                val sb = StringBuilder()
                sb.append(loader.adId)
                    .append(' ')
                sb.append(loader.adType.value)
                    .append(" priority ")
                    .append(loader.adType.priority)
                    .append(" onAdFailedToLoad ")
                    .append(error)
                Log.d("AdLib", sb.toString())
            }

            loader.listener.onAdFailed(loader.adId, loader.adType, error.toString())
        }

    }

}
