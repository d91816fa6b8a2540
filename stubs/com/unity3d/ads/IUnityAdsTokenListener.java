// Stand-in for the Unity Ads SDK (not served here): called members only, no network.
package com.unity3d.ads;

public interface IUnityAdsTokenListener {
    void onUnityAdsTokenReady(String token);
}
