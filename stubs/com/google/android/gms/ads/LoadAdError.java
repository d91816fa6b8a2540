// Stand-in for the Google Mobile Ads SDK (not served here): called members only, no network.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) { super(code, message, domain); }
    /**
     * Always null here; the SDK can return the info of the failed response.
     */
    public ResponseInfo getResponseInfo() { return null; }
}
