// Stand-in for the AppLovin MAX SDK (not served here): called members only, no network.
package com.applovin.mediation;

import android.os.Handler;
import android.os.Looper;

/** The stand-in's loaded ads and the main-looper posting the SDK's callbacks go through. */
public final class StubMax {
    private StubMax() {}
    public static void post(Runnable r) { new Handler(Looper.getMainLooper()).post(r); }

    public static MaxAd ad(final String adUnitId, final MaxAdFormat format) {
        return new MaxAd() {
            @Override public MaxAdFormat getFormat() { return format; }
            @Override public String getAdUnitId() { return adUnitId; }
            @Override public String getNetworkName() { return "AppLovin"; }
            @Override public double getRevenue() { return 0.0; }
        };
    }

    public static final MaxReward REWARD = new MaxReward() {
        @Override public String getLabel() { return ""; }
        @Override public int getAmount() { return 1; }
    };

    /** The real order of a full-screen ad: displayed, revenue, (reward), hidden. */
    public static void showFullScreen(final MaxAd ad, final MaxAdListener listener, final MaxAdRevenueListener revenue) {
        // Every callback fires in one main-looper post, where the SDK spreads them over the
        // showing and calls onAdHidden only when the user closes the ad.
        post(() -> {
            if (listener != null) listener.onAdDisplayed(ad);
            if (revenue != null) revenue.onAdRevenuePaid(ad);
            if (listener instanceof MaxRewardedAdListener) {
                MaxRewardedAdListener rewarded = (MaxRewardedAdListener) listener;
                rewarded.onRewardedVideoStarted(ad);
                rewarded.onRewardedVideoCompleted(ad);
                rewarded.onUserRewarded(ad, REWARD);
            }
            if (listener != null) listener.onAdHidden(ad);
        });
    }
}
