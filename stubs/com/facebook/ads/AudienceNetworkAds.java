// Stand-in for the Meta Audience Network SDK (not served here): called members only, no network.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    private static volatile boolean initialized;
    /**
     * This only sets a flag at once, where the SDK initializes in the background.
     */
    public static void initialize(Context context) { initialized = true; }
    public static boolean isInitialized(Context context) { return initialized; }
}
