// Stand-in for the Chartboost SDK's ad callback type (the SDK is not served from Maven Central).
package com.chartboost.sdk.callbacks;

public interface AdCallback {
}
