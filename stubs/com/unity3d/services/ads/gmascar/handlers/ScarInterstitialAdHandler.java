// Stand-in for the Unity Ads SDK's SCAR part (not served here): called members only, no network.
package com.unity3d.services.ads.gmascar.handlers;

public class ScarInterstitialAdHandler {
}
