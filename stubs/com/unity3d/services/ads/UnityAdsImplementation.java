// Stand-in for the Unity Ads SDK (not served here): called members only, no network.
package com.unity3d.services.ads;

import com.unity3d.ads.IUnityAdsTokenListener;

public class UnityAdsImplementation {
    /** The SDK is not initialized here, so the listener gets no token. */
    public static void a(IUnityAdsTokenListener listener) {
        listener.onUnityAdsTokenReady(null);
    }
}
