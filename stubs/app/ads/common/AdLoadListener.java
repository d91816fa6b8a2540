// Stand-in for the Unity Ads SDK's SCAR part (not served here): called members only.
package app.ads.common;

/** Told when a SCAR ad has loaded. */
public interface AdLoadListener {
    void onAdLoaded();
}
