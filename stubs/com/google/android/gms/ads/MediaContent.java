// Stand-in for the Google Mobile Ads SDK (not served here): called members only, no network.
package com.google.android.gms.ads;

public interface MediaContent {
    boolean hasVideoContent();
    float getAspectRatio();
    VideoController getVideoController();
}
