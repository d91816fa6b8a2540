// Stand-in for the Google Mobile Ads SDK (not served here): called members only, no network.
package com.google.android.gms.ads;

/**
 * Fixed values, where the SDK describes the response that actually served the ad.
 */
public final class ResponseInfo {
    public AdapterResponseInfo getLoadedAdapterResponseInfo() { return new AdapterResponseInfo(); }
    public String getMediationAdapterClassName() { return "stand-in"; }
    public String getResponseId() { return ""; }
}
