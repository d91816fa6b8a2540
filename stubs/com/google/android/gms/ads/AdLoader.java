// Stand-in for the Google Mobile Ads SDK (not served here): called members only, no network.
package com.google.android.gms.ads;

import android.content.Context;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

/** Native ad loader: a load hands a blank native ad to the listener on the main looper. */
public class AdLoader {
    private final NativeAd.OnNativeAdLoadedListener nativeListener;
    private final AdListener adListener;
    private boolean loading;
    AdLoader(NativeAd.OnNativeAdLoadedListener n, AdListener a) { nativeListener = n; adListener = a; }
    public boolean isLoading() { return loading; }
    public void loadAd(AdRequest request) {
        loading = true;
        StubAds.post(() -> {
            loading = false;
            if (nativeListener != null) nativeListener.onNativeAdLoaded(NativeAd.blank());
            // An impression is reported right on load, where the SDK records one only once the ad
            // is shown.
            if (adListener != null) { adListener.onAdLoaded(); adListener.onAdImpression(); }
        });
    }
    /**
     * This loads one ad, where the SDK requests up to count of them.
     */
    public void loadAds(AdRequest request, int count) { loadAd(request); }
    public static class Builder {
        private NativeAd.OnNativeAdLoadedListener nativeListener;
        private AdListener adListener;
        public Builder(Context context, String adUnitId) {}
        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener l) { nativeListener = l; return this; }
        public Builder withAdListener(AdListener l) { adListener = l; return this; }
        public Builder withNativeAdOptions(NativeAdOptions o) { return this; }
        public AdLoader build() { return new AdLoader(nativeListener, adListener); }
    }
}
