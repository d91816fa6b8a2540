/*
 * Loads a portrait app-open ad for an AdLoader2 and suspends until the SDK answers. The inner step
 * starts AppOpenAd.load, whose callback reports success or failure to the loader and then
 * completes the shared CompletableDeferred; the step then awaits that deferred. The outer run
 * wraps this in coroutineScope and turns a TimeoutCancellationException, or any other exception,
 * into loader.reportFailure.
 */
package ad.position

import adlib.AdLibConfig
import android.app.Activity
import android.util.Log
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.coroutineScope

private class AppOpenLoadJob(private val loader: AdLoader2, private val activity: Activity, private val request: AdRequest, private val continuation: CompletableDeferred<Unit>) {

    class AppOpenLoadStep(private val activity: Activity, private val loader: AdLoader2, private val request: AdRequest, private val continuation: CompletableDeferred<Unit>) {

        suspend fun run() {
            com.google.android.gms.ads.appopen.AppOpenAd.load(activity, loader.adType.value, request,
                com.google.android.gms.ads.appopen.AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, object : com.google.android.gms.ads.appopen.AppOpenAd.AppOpenAdLoadCallback() {

                    override fun onAdFailedToLoad(error: LoadAdError) {
                        AdLoader2.onAdFailed(loader, error)
                        continuation.complete(Unit)
                    }

                    override fun onAdLoaded(advert: com.google.android.gms.ads.appopen.AppOpenAd) {
                        loader.onAdLoaded(advert)
                        continuation.complete(Unit)
                    }

                })

            // Suspends until one of the callbacks completes the deferred; if the calling coroutine
            // is cancelled first, the exception surfaces here.
            continuation.await()
        }

    }

    suspend fun run() {
        try {
            coroutineScope {
                AppOpenLoadStep(activity, loader, request, continuation).run()
            }
        } catch (ignore: TimeoutCancellationException) {
            val msg = "type 2 splash  Ad loading timed out"
            loader.reportFailure(msg)
            if (AdLibConfig.debug) {
                Log.e("AdLib", msg)
            }
        } catch (e: Exception) {
            loader.reportFailure("type 2 splash  Ad loading timed out")
        }
    }

}
