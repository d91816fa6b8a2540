// Stand-in for the Chartboost SDK's ad type (the SDK is not served from Maven Central).
package com.chartboost.sdk.ads;

public interface Ad {
}
