// Stand-in for the AppLovin MAX SDK (not served here): called members only, no network.
package com.applovin.mediation;

public interface MaxAdRevenueListener {
    void onAdRevenuePaid(MaxAd ad);
}
