/*
 * Runnable that starts an interstitial ad load and, once the loader calls onAdLoaded, stores that
 * loader in the owner adapter's pendingAds under the ad's placement id. Only onAdLoaded is
 * overridden, so nothing is stored unless a load succeeds.
 */
package app.ads.scar;

import adinfo.AdLoadInfo;
import app.ads.common.AdLoadListener;
import app.ads.loaders.InterstitialAdLoader;

public final class InterstitialLoadTask implements Runnable {

    public final ScarAdapter owner;
    public final InterstitialAdLoader loader;
    public final AdLoadInfo adInfo;

    public InterstitialLoadTask(ScarAdapter owner, InterstitialAdLoader loader, AdLoadInfo adInfo) {
        this.owner = owner;
        this.loader = loader;
        this.adInfo = adInfo;
    }

    @Override
    public void run() {
        loader.load(new AdLoadListener() {
            @Override
            public void onAdLoaded() {
                owner.pendingAds.put(adInfo.placementId, loader);
            }
        });
    }
}
