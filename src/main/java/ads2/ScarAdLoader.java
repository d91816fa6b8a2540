/*
 * Contract for loading a rewarded or an interstitial ad. Each call gets an Android context, the
 * load info and the handler object for that ad type.
 */
package ads2;

import android.content.Context;

import adinfo.AdLoadInfo;

import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;

public interface ScarAdLoader {
    void loadRewardedAd(Context context, AdLoadInfo loadInfo, ScarRewardedAdHandler scarHandler);

    void loadInterstitialAd(Context context, AdLoadInfo loadInfo, ScarInterstitialAdHandler scarHandler);
}
