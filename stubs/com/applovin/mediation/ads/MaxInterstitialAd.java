// Stand-in for the AppLovin MAX SDK (not served here): called members only, no network.
package com.applovin.mediation.ads;

import android.app.Activity;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.StubMax;

public class MaxInterstitialAd {
    private final String adUnitId;
    private MaxAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private MaxAd loaded;
    public MaxInterstitialAd(String adUnitId, Activity activity) { this.adUnitId = adUnitId; }
    public void setListener(MaxAdListener listener) { this.listener = listener; }
    public void setRevenueListener(MaxAdRevenueListener listener) { this.revenueListener = listener; }
    public String getAdUnitId() { return adUnitId; }
    public boolean isReady() { return loaded != null; }
    public void loadAd() {
        // The load always succeeds on the next main-looper turn, where the SDK fetches an ad and
        // may call onAdLoadFailed instead.
        StubMax.post(() -> {
            loaded = StubMax.ad(adUnitId, MaxAdFormat.INTERSTITIAL);
            if (listener != null) listener.onAdLoaded(loaded);
        });
    }
    public void showAd() {
        MaxAd ad = loaded;
        if (ad == null) return;
        loaded = null;
        StubMax.showFullScreen(ad, listener, revenueListener);
    }
    public void destroy() { loaded = null; listener = null; }
}
