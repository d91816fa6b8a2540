/*
 * Presents one AdInstance as an AdPositionBase under its own oid. Callers register
 * AdEventReporters in loadListeners. load attaches the single loadListener to the network, which
 * relays closed and failed reports, and show hands showListener to the network's shared AdModel,
 * which relays shown, clicked and closed events, all with this position's oid. After a successful
 * show the activity is held weakly so that shown and closed events can trigger a reload of the
 * network. ReflectionHelper.defaultName holds the shown ad's id value until close.
 */
package ad.position

import android.app.Activity
import android.util.Log
import android.view.ViewGroup
import app.ads.events.AdEventListener
import app.ads.events.AdEventReporter
import app.ads.events.NativeAdBinder
import app.reflection.ReflectionHelper
import java.lang.ref.WeakReference
import ads.AdId2
import ads.DestroyableAd
import adlib.AdLibConfig
import ads3.AdInstance
import ads3.AdPositionBase
import app.util2.IntentUtils

/**
 * Delegating [AdPositionBase] that wraps one [AdInstance] network.
 *
 * Forwards `load` / `show` / `showInto` to that network and relays its
 * events to the listeners registered here.
 */
class DelegatingAdSource(
    override val oid: String,
    val network: AdInstance,
) : AdPositionBase(oid) {

    /**
     * Every relayed event reaches these listeners with this position's oid in place of the
     * network's.
     */
    val loadListeners = java.util.ArrayList<AdEventReporter>()
    /**
     * This is null until the first successful show. If the activity has been collected, the reload
     * in showListener is silently skipped.
     */
    var activityRef: WeakReference<Activity>? = null

    /** Registered with [network] on each load; it fans out to current [loadListeners]. */
    val loadListener = object : AdEventReporter() {
        // Only closed and failed reports are overridden here; shown and clicked events reach
        // loadListeners through showListener instead.
        override fun reportClosed(oid: String) {
            loadListeners.forEach { it.reportClosed(this@DelegatingAdSource.oid) }
        }

        override fun reportFailed(oid: String, errorMsg: String) {
            loadListeners.forEach { it.reportFailed(this@DelegatingAdSource.oid, errorMsg) }
        }
    }

    val showListener = object : AdEventListener {
        // Clears the name set by show, relays the close, then reloads the network so a new shared
        // ad is available.
        override fun onAdClosed(oid: String) {
            ReflectionHelper.defaultName = null
            loadListeners.forEach { it.reportClosed(this@DelegatingAdSource.oid) }
            activityRef?.get()?.let {
                network.load(it)
            }
        }

        override fun onAdFailed(oid: String, error: AdId2, msg: String) {
            // Unused in this path
        }
        // A reload also starts here while the ad is still on screen, so one show can lead to two
        // load calls, one here and one on close.
        override fun onAdShown(oid: String, adId: AdId2) {
            loadListeners.forEach { it.reportShown(this@DelegatingAdSource.oid, adId) }

            activityRef?.get()?.let {
                network.load(it)
            }
        }
        override fun onAdClicked(oid: String, adId: AdId2) {
            loadListeners.forEach { it.reportClicked(this@DelegatingAdSource.oid, adId) }
        }

        override fun onAdResult(oid: String, result: AdModel) {
            // Unused in this path
        }
    }

    override fun isReady(): Boolean = network.isReady()

    override fun show(activity: Activity): Boolean {
        // With no shared ad, nothing is shown and IntentUtils is notified before returning false.
        val sharedAd: AdModel? = getSharedAd()
        if (sharedAd == null) {
            if (AdLibConfig.logEnabled) Log.e("AdLib", "$oid failed to show: no shared cache from ${network.oid}")
            IntentUtils.onNoCache(oid)
            return false
        }
        // An ad whose format is below 10 is still shown; that branch only logs, plus the
        // IntentUtils call for format 0.
        val adId = sharedAd.adId
        // Formats below 10 are not MAX formats
        if (adId.format < 10)
        {
            if (adId.format == 0 || adId.format == 10)
                IntentUtils.onNonMaxShow(oid)

            if (AdLibConfig.logEnabled) Log.e("AdLib", "$oid no MAX cache from ${network.oid}")
        }
        if (AdLibConfig.logEnabled) Log.i("AdLib", "$oid show delegating to ${network.oid}")
        // This returns false for ad types with no full-screen path, such as NativeAd, and then
        // none of the state below is set.
        val res = sharedAd.showFullScreen(activity, showListener)
        if (res)
        {
            ReflectionHelper.defaultName = adId.value
            if (AdLibConfig.logEnabled) Log.d("AdLib", "$oid show priority ${adId.priority}")
            // The activity is stored only after a show request succeeds, so reloads happen only
            // after an ad has been shown.
            activityRef = WeakReference(activity)
        }
        return res
    }

    /**
     * Both show and showInto read the network's shared ad rather than a copy held here.
     */
    override fun getSharedAd(): AdModel? = network.getSharedAd()

    override fun addAdLoadListener(listener: AdEventReporter) {
        if (AdLibConfig.logEnabled) Log.v("AdLib", "$oid addAdLoadListener $listener")
        loadListeners.add(listener)
    }

    /**
     * Clearing only drops listeners; the network itself is neither destroyed nor stopped.
     */
    override fun clear() {
        removeAdLoadListeners()
    }

    override fun removeAdLoadListeners() {
        if (AdLibConfig.logEnabled) Log.v("AdLib", "$oid removeAdLoadListeners")
        // Unlike removeAdLoadListener, this also detaches the relay from the network, so it stops
        // forwarding events until the next load.
        network.removeAdLoadListener(loadListener)
        loadListeners.clear()
    }

    override fun removeAdLoadListener(listener: AdEventReporter) {
        if (AdLibConfig.logEnabled) Log.v("AdLib", "$oid removeAdLoadListener $listener")
        loadListeners.remove(listener)
    }

    override fun load(activity: Activity): Boolean {
        if (AdLibConfig.logEnabled) Log.i("AdLib", "$oid load delegating to ${network.oid}")
        // The relay is registered on every load call; removeAdLoadListeners is the only place it
        // is detached.
        network.addAdLoadListener(loadListener)
        return network.load(activity)
    }

    override fun showInto(container: ViewGroup, binder: NativeAdBinder?): DestroyableAd? {
        val wrapper = network.getSharedAd() ?: return null
        if (AdLibConfig.logEnabled) Log.i("AdLib", "$oid show delegating to ${network.oid}")
        // Passing a null listener means inline display reports no shown event and schedules no
        // reload.
        return wrapper.renderInto(container, binder, null)
    }
}
