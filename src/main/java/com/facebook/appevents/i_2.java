package com.facebook.appevents;

import android.os.Bundle;

/**
 * The app's event bundle helper called by full name from the reward listener.
 */
public final class i_2 {
    private i_2() {}

    /** The bundle of an ad event: the placement and the ad unit that served it. */
    public static Bundle a(String oid, String adUnitId) {
        Bundle bundle = new Bundle();
        bundle.putString("oid", oid);
        bundle.putString("ad_unit_id", adUnitId);
        return bundle;
    }
}
