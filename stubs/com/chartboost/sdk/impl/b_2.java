// Stand-in for an internal class of the Chartboost SDK (the SDK is not served from Maven Central).
// Without the SDK there is no ad to report on, so the posted callback does nothing.
package com.chartboost.sdk.impl;

import com.chartboost.sdk.ads.Ad;
import com.chartboost.sdk.callbacks.AdCallback;

public class b_2 {
    public static void b(Ad ad, AdCallback callback, String location, b_2 owner) {
    }
}
