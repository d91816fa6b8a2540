// Stand-in for the Google Mobile Ads SDK (not served here): called members only, no network.
package com.google.android.gms.ads;

/** The video of an ad's media; the stand-in's ads carry no video, which starts muted. */
public class VideoController {
    public boolean isMuted() {
        // Fixed; the SDK reports the video's current state.
        return true;
    }
}
