// Stand-in for the Google Mobile Ads SDK (not served here): called members only, no network.
package com.google.android.gms.ads;

import android.content.Context;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    private static RequestConfiguration requestConfiguration = new RequestConfiguration.Builder().build();
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // Only posts completion to the main thread; the SDK starts its adapters and reports each
        // one's status.
        StubAds.post(() -> { if (listener != null) listener.onInitializationComplete(new InitializationStatus()); });
    }
    public static void initialize(Context context) { initialize(context, null); }
    public static void setRequestConfiguration(RequestConfiguration configuration) { requestConfiguration = configuration; }
    public static RequestConfiguration getRequestConfiguration() { return requestConfiguration; }
}
