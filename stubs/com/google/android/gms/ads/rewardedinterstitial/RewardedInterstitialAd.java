// Stand-in for the Google Mobile Ads SDK (not served here): called members only, no network.
package com.google.android.gms.ads.rewardedinterstitial;

import android.app.Activity;
import android.content.Context;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.StubAds;
import com.google.android.gms.ads.rewarded.RewardItem;

public class RewardedInterstitialAd {
    private final String adUnitId;
    private FullScreenContentCallback fullScreenContentCallback;
    private OnPaidEventListener onPaidEventListener;
    RewardedInterstitialAd(String adUnitId) { this.adUnitId = adUnitId; }
    public static void load(Context context, String adUnitId, AdRequest request, RewardedInterstitialAdLoadCallback callback) {
        // Always succeeds on the next main-loop turn; the SDK can fail through onAdFailedToLoad.
        StubAds.post(() -> callback.onAdLoaded(new RewardedInterstitialAd(adUnitId)));
    }
    public String getAdUnitId() { return adUnitId; }
    public FullScreenContentCallback getFullScreenContentCallback() { return fullScreenContentCallback; }
    public void setFullScreenContentCallback(FullScreenContentCallback c) { fullScreenContentCallback = c; }
    public OnPaidEventListener getOnPaidEventListener() { return onPaidEventListener; }
    public void setOnPaidEventListener(OnPaidEventListener l) { onPaidEventListener = l; }
    public ResponseInfo getResponseInfo() { return new ResponseInfo(); }
    public RewardItem getRewardItem() { return RewardItem.DEFAULT_REWARD; }
    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        // Displays nothing and always grants the reward between impression and dismissal; with the
        // SDK the user must watch long enough to earn it.
        StubAds.showFullScreen(fullScreenContentCallback, onPaidEventListener,
            () -> { if (listener != null) listener.onUserEarnedReward(RewardItem.DEFAULT_REWARD); });
    }
}
