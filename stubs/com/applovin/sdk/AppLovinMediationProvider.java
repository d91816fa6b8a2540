// Stand-in for the AppLovin MAX SDK (not served here): called members only, no network.
package com.applovin.sdk;

public class AppLovinMediationProvider {
    public static final String MAX = "max";
}
