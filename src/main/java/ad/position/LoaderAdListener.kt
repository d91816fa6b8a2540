/*
 * Bridges the ads SDK's AdListener events for one AdLoader2 tied to an activity. Closes and
 * impressions are forwarded to the loader's AdEventListener, while clicks and opens are only
 * logged in debug builds. Both load outcomes park the loader in the registry under its activity,
 * so it is discarded when that activity is destroyed.
 */
package ad.position

import adlib.AdLibConfig
import android.app.Activity
import android.util.Log
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

class LoaderAdListener(private val activity: Activity, private val loader: AdLoader2) : AdListener() {

    override fun onAdClicked() {
        if (AdLibConfig.debug) {
            val sb = StringBuilder()
            sb.append(loader.adId)
                .append(' ')
            sb.append(loader.adType.value)
                .append(" priority ")
                .append(loader.adType.priority)
                .append(" onAdClicked")
            Log.d("AdLib", sb.toString())
        }
    }

    override fun onAdClosed() {
        if (AdLibConfig.debug) {
            val sb = StringBuilder()
            sb.append(loader.adId)
                .append(' ')
            sb.append(loader.adType.value)
                .append(" priority ")
                .append(loader.adType.priority)
                .append(" onAdClosed")
            Log.d("AdLib", sb.toString())
        }

        loader.listener.onAdClosed(loader.adId)
    }

    /**
     * error is nullable here; a null error skips the failure notice, but the loader is still
     * parked.
     */
    override fun onAdFailedToLoad(error: LoadAdError?) {
        if (error != null) {
            AdLoader2.onAdFailed(loader, error)
        }

        AdLoader2.AdLoaderRegistry.recycle(activity, loader)
    }

    /**
     * Success sends nothing to the listener through this path; it only parks the loader for its
     * activity.
     */
    override fun onAdLoaded() {
        AdLoader2.AdLoaderRegistry.recycle(activity, loader)
    }

    override fun onAdImpression() {
        if (AdLibConfig.debug) {
            val sb = StringBuilder()
            sb.append(loader.adId)
                .append(' ')
            sb.append(loader.adType.value)
                .append(" priority ")
                .append(loader.adType.priority)
                .append(" onAdImpression")
            Log.d("AdLib", sb.toString())
        }

        // The impression, not onAdOpened, is what the listener is told counts as the ad being
        // shown.
        loader.listener.onAdShown(loader.adId, loader.adType)
    }

    override fun onAdOpened() {
        if (AdLibConfig.debug) {
            val sb = StringBuilder()
            sb.append(loader.adId)
                .append(' ')
            sb.append(loader.adType.value)
                .append(" priority ")
                .append(loader.adType.priority)
                .append(" onAdOpened")
            Log.d("AdLib", sb.toString())
        }
    }

}
