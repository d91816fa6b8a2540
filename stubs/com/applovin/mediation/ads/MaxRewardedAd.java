// Stand-in for the AppLovin MAX SDK (not served here): called members only, no network.
package com.applovin.mediation.ads;

import android.app.Activity;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.StubMax;
import java.util.HashMap;
import java.util.Map;

public class MaxRewardedAd {
    private static final Map<String, MaxRewardedAd> INSTANCES = new HashMap<>();
    private final String adUnitId;
    private MaxRewardedAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private MaxAd loaded;
    private MaxRewardedAd(String adUnitId) { this.adUnitId = adUnitId; }
    /** One instance per ad unit, as the SDK keeps it. */
    public static synchronized MaxRewardedAd getInstance(String adUnitId, Activity activity) {
        MaxRewardedAd ad = INSTANCES.get(adUnitId);
        if (ad == null) { ad = new MaxRewardedAd(adUnitId); INSTANCES.put(adUnitId, ad); }
        return ad;
    }
    public void setListener(MaxRewardedAdListener listener) { this.listener = listener; }
    public void setRevenueListener(MaxAdRevenueListener listener) { this.revenueListener = listener; }
    public String getAdUnitId() { return adUnitId; }
    public boolean isReady() { return loaded != null; }
    public void loadAd() {
        // The load always succeeds on the next main-looper turn, where the SDK fetches an ad and
        // may call onAdLoadFailed instead; a later call simply replaces the loaded ad.
        StubMax.post(() -> {
            loaded = StubMax.ad(adUnitId, MaxAdFormat.REWARDED);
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
