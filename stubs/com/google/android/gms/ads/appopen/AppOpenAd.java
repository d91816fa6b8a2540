// Stand-in for the Google Mobile Ads SDK (not served here): called members only, no network.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;
import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.StubAds;

public class AppOpenAd {
    public static final int APP_OPEN_AD_ORIENTATION_PORTRAIT = 1;
    public static final int APP_OPEN_AD_ORIENTATION_LANDSCAPE = 2;
    private final String adUnitId;
    private FullScreenContentCallback fullScreenContentCallback;
    private OnPaidEventListener onPaidEventListener;
    AppOpenAd(String adUnitId) { this.adUnitId = adUnitId; }
    public static void load(Context context, String adUnitId, AdRequest request, int orientation, AppOpenAdLoadCallback callback) {
        // Always succeeds on the next main-loop turn and ignores the request and orientation; the
        // SDK can fail through onAdFailedToLoad.
        StubAds.post(() -> callback.onAdLoaded(new AppOpenAd(adUnitId)));
    }
    public static void load(Context context, String adUnitId, AdRequest request, AppOpenAdLoadCallback callback) {
        load(context, adUnitId, request, APP_OPEN_AD_ORIENTATION_PORTRAIT, callback);
    }
    public String getAdUnitId() { return adUnitId; }
    public FullScreenContentCallback getFullScreenContentCallback() { return fullScreenContentCallback; }
    public void setFullScreenContentCallback(FullScreenContentCallback c) { fullScreenContentCallback = c; }
    public OnPaidEventListener getOnPaidEventListener() { return onPaidEventListener; }
    public void setOnPaidEventListener(OnPaidEventListener l) { onPaidEventListener = l; }
    public ResponseInfo getResponseInfo() { return new ResponseInfo(); }
    /**
     * Displays nothing and runs the callbacks straight through to dismissal.
     */
    public void show(Activity activity) { StubAds.showFullScreen(fullScreenContentCallback, onPaidEventListener, null); }

    public abstract static class AppOpenAdLoadCallback extends AdLoadCallback<AppOpenAd> {
    }
}
