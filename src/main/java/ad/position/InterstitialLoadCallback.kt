/*
 * Adapts the interstitial load callback to AdLoader2: a loaded ad goes to loader.onAdLoaded as an
 * untyped object, and a LoadAdError goes through the shared AdLoader2.onAdFailed path.
 */
package ad.position

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

internal class InterstitialLoadCallback(private val loader: AdLoader2) : com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback() {

    override fun onAdLoaded(advert: com.google.android.gms.ads.interstitial.InterstitialAd) {
        loader.onAdLoaded(advert)
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        AdLoader2.onAdFailed(loader, error)
    }

}
