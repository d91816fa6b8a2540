/*
 * Bridges an AdMob app open load to a coroutine. The result goes to AdLoader2 first, and then the
 * deferred completes with Unit on success and failure alike, so an awaiting caller always resumes
 * and must read the outcome from AdLoader2.
 */
package ad.position

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import kotlinx.coroutines.CompletableDeferred

/**
 * Passes an app open ad's load result to AdLoader2 and completes the load's deferred either way.
 */
class AppOpenLoadCallback(
    private val loader: AdLoader2,
    private val continuation: CompletableDeferred<Unit>
) : AppOpenAd.AppOpenAdLoadCallback() {

    override fun onAdLoaded(advert: AppOpenAd) {
        loader.onAdLoaded(advert)
        continuation.complete(Unit)
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        AdLoader2.onAdFailed(loader, error)
        continuation.complete(Unit)
    }
}
