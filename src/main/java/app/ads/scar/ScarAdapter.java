/*
 * Ad handler that builds rewarded and interstitial loaders and runs each one as a task. The
 * constructor creates one PerfProvider and gives the same instance to a ScarListenerImpl. Each
 * load method looks up that cache by placement id, casts the result to QueryInfo and passes it,
 * with the context, load info, error handler and the caller's ad handler, to a new loader. It then
 * hands a load task to AppFlowUtils.execute, and that task adds the loader to pendingAds when
 * loading succeeds.
 */
package app.ads.scar;

import android.content.Context;

import com.google.android.gms.ads.query.QueryInfo;
import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;

import ads2.AdBaseError;
import ads2.BaseScarAdHandler;
import ads2.ErrorHandler;
import adinfo.AdLoadInfo;
import app.ads.loaders.InterstitialAdLoader;
import app.ads.loaders.RewardedAdLoader;
import app.ads.signals.ScarListenerImpl;
import appflow.AppFlowUtils;
import app.perf.PerfProvider;

/**
 * SCAR
 */
public final class ScarAdapter extends BaseScarAdHandler {


    /**
     * Shared by the listener built in the constructor and by both load methods, which read it with
     * the placement id as the key.
     */
    public PerfProvider adapterCache;

    public ScarAdapter(ErrorHandler<AdBaseError> errorHandler) {
        super(errorHandler);
        adapterCache = new PerfProvider(3);

        scarListener = new ScarListenerImpl(adapterCache);
    }

    @Override
    public void loadRewardedAd(Context context, AdLoadInfo adLoadInfo, ScarRewardedAdHandler scarRewardedAdHandler) {
        RewardedAdLoader rewardedAdLoader = new RewardedAdLoader(
                context,
                (QueryInfo) adapterCache.lookup(adLoadInfo.placementId),
                adLoadInfo,
                errorHandler,
                scarRewardedAdHandler);
        AppFlowUtils.execute(new RewardedLoadTask(this, rewardedAdLoader, adLoadInfo));
    }

    @Override
    public void loadInterstitialAd(Context context, AdLoadInfo adLoadInfo,
            ScarInterstitialAdHandler scarInterstitialAdHandler) {
        InterstitialAdLoader interstitialAdLoader = new InterstitialAdLoader(
                context, (QueryInfo) adapterCache.lookup(adLoadInfo.placementId),
                adLoadInfo,
                errorHandler,
                scarInterstitialAdHandler
        );
        AppFlowUtils.execute(new InterstitialLoadTask(this, interstitialAdLoader, adLoadInfo));
    }
}
