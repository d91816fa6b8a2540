// Stand-in for the Google Mobile Ads SDK (not served here): called members only, no network.
package com.google.android.gms.ads;

/**
 * Gives fixed values, where the SDK reports the ad source that served the ad.
 */
public final class AdapterResponseInfo {
    public String getAdSourceId() { return ""; }
    public String getAdSourceName() { return "stand-in"; }
}
