// Stand-in for the AppLovin MAX SDK (not served here): called members only, no network.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.StubMax;

public class MaxNativeAdLoader {
    private final String adUnitId;
    private MaxNativeAdListener listener;
    private MaxAdRevenueListener revenueListener;
    public MaxNativeAdLoader(String adUnitId, Context context) { this.adUnitId = adUnitId; }
    public void setNativeAdListener(MaxNativeAdListener listener) { this.listener = listener; }
    public void setRevenueListener(MaxAdRevenueListener listener) { this.revenueListener = listener; }
    public String getAdUnitId() { return adUnitId; }
    /** Loads into the given view; the stand-in's ad has blank assets. */
    public void loadAd(MaxNativeAdView view) {
        // The load always succeeds on the next main-looper turn, where the SDK may call
        // onNativeAdLoadFailed instead.
        StubMax.post(() -> {
            MaxAd ad = StubMax.ad(adUnitId, MaxAdFormat.NATIVE);
            MaxNativeAdListener l = listener;
            if (l != null) l.onNativeAdLoaded(view, ad);
            if (revenueListener != null) revenueListener.onAdRevenuePaid(ad);
        });
    }
    /**
     * This does nothing, where the SDK releases the given ad.
     */
    public void destroy(MaxAd ad) {}
    public void destroy() { listener = null; }
}
