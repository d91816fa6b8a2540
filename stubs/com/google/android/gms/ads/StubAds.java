// Stand-in for the Google Mobile Ads SDK (not served here): called members only, no network.
package com.google.android.gms.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/** Runs the stand-in callbacks on the main looper, as the SDK does. */
public final class StubAds {
    private StubAds() {}
    public static void post(Runnable r) { new Handler(Looper.getMainLooper()).post(r); }

    /** The real order of a full-screen ad: shown, impression, (reward), dismissed. */
    public static void showFullScreen(FullScreenContentCallback callback, OnPaidEventListener paid, Runnable reward) {
        post(() -> {
            if (callback != null) { callback.onAdShowedFullScreenContent(); callback.onAdImpression(); }
            // Reports a zero value in USD, where the SDK reports the ad's estimated earnings.
            if (paid != null) paid.onPaidEvent(new AdValue(0, "USD", 0L));
            if (reward != null) reward.run();
            if (callback != null) callback.onAdDismissedFullScreenContent();
        });
    }
}
