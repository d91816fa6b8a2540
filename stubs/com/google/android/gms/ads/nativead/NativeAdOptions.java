// Stand-in for the Google Mobile Ads SDK (not served here): called members only, no network.
package com.google.android.gms.ads.nativead;

import com.google.android.gms.ads.VideoOptions;

public final class NativeAdOptions {
    public static final int ADCHOICES_TOP_LEFT = 0;
    public static final int ADCHOICES_TOP_RIGHT = 1;
    public static final int ADCHOICES_BOTTOM_RIGHT = 2;
    public static final int ADCHOICES_BOTTOM_LEFT = 3;
    /**
     * Every setter ignores its argument, so build gives options with none of them set.
     */
    public static final class Builder {
        public Builder setVideoOptions(VideoOptions options) { return this; }
        public Builder setReturnUrlsForImageAssets(boolean b) { return this; }
        public Builder setMediaAspectRatio(int ratio) { return this; }
        public Builder setRequestMultipleImages(boolean b) { return this; }
        public Builder setAdChoicesPlacement(int placement) { return this; }
        public NativeAdOptions build() { return new NativeAdOptions(); }
    }
}
