/*
 * Rewarded counterpart of the interstitial load task: run starts the loader, and on onAdLoaded the
 * loader is put into owner.pendingAds keyed by placementId, so only successfully loaded rewarded
 * ads are recorded.
 */
package app.ads.scar;

import adinfo.AdLoadInfo;
import app.ads.common.AdLoadListener;
import app.ads.loaders.RewardedAdLoader;

public final class RewardedLoadTask implements Runnable {

    public final ScarAdapter owner;
    public final RewardedAdLoader loader;
    public final AdLoadInfo adInfo;

    public RewardedLoadTask(ScarAdapter owner, RewardedAdLoader loader, AdLoadInfo adInfo) {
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
