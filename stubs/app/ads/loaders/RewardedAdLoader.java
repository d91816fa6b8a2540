// Stand-in for the Unity Ads SDK's SCAR part (not served here): called members only, no network.
package app.ads.loaders;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.query.QueryInfo;
import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;

import adinfo.AdLoadInfo;
import ads2.AdBaseError;
import ads2.ErrorHandler;
import ads2.ScarAdError;
import app.ads.common.AdLoadListener;

/**
 * Loads one SCAR ad from its query info. Without query info the load fails through the error
 * handler; otherwise it completes on the main looper.
 */
public class RewardedAdLoader {
    private final Context context;
    private final QueryInfo queryInfo;
    private final AdLoadInfo loadInfo;
    private final ErrorHandler<AdBaseError> errorHandler;
    private final ScarRewardedAdHandler handler;

    public RewardedAdLoader(Context context, QueryInfo queryInfo, AdLoadInfo loadInfo,
            ErrorHandler<AdBaseError> errorHandler, ScarRewardedAdHandler handler) {
        this.context = context;
        this.queryInfo = queryInfo;
        this.loadInfo = loadInfo;
        this.errorHandler = errorHandler;
        this.handler = handler;
    }

    public void load(AdLoadListener listener) {
        if (queryInfo == null) {
            errorHandler.handleError(ScarAdError.missingQueryInfoError(loadInfo));
            return;
        }
        // Reports a load at once without requesting any ad, where the Unity Ads SDK loads the ad
        // through Google Mobile Ads and reports only once it answers.
        new Handler(Looper.getMainLooper()).post(listener::onAdLoaded);
    }
}
