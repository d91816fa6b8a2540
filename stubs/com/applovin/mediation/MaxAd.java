// Stand-in for the AppLovin MAX SDK (not served here): called members only, no network.
package com.applovin.mediation;

public interface MaxAd {
    MaxAdFormat getFormat();
    String getAdUnitId();
    String getNetworkName();
    double getRevenue();
}
