// Stand-in for the AppLovin MAX SDK (not served here): called members only, no network.
package com.applovin.sdk;

import android.content.Context;
import com.applovin.mediation.StubMax;

public class AppLovinSdk {
    private static AppLovinSdk instance;
    private final AppLovinSdkSettings settings = new AppLovinSdkSettings();
    private String mediationProvider;
    private volatile boolean initialized;

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }

    public static synchronized AppLovinSdk getInstance(Context context) {
        if (instance == null) instance = new AppLovinSdk();
        return instance;
    }
    public AppLovinSdkSettings getSettings() { return settings; }
    public void setMediationProvider(String provider) { mediationProvider = provider; }
    public String getMediationProvider() { return mediationProvider; }
    public boolean isInitialized() { return initialized; }
    /** Completes on the main looper. */
    public void initializeSdk(SdkInitializationListener listener) {
        // Initialization always succeeds without contacting any server, where the SDK fetches its
        // configuration before it reports.
        StubMax.post(() -> {
            initialized = true;
            if (listener != null) listener.onSdkInitialized(new AppLovinSdkConfiguration());
        });
    }
}
