// Stand-in for the Google Mobile Ads SDK (not served here): called members only, no network.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.VideoController;

/** A loaded native ad; the stand-in gives blank assets. */
public abstract class NativeAd {
    public abstract static class Image {
        public abstract Drawable getDrawable();
        public abstract Uri getUri();
        public abstract double getScale();
    }
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
    public abstract String getHeadline();
    public abstract String getBody();
    public abstract String getCallToAction();
    public abstract Image getIcon();
    public abstract String getPrice();
    public abstract String getStore();
    public abstract Double getStarRating();
    public abstract String getAdvertiser();
    public abstract MediaContent getMediaContent();
    public abstract ResponseInfo getResponseInfo();
    public abstract void setOnPaidEventListener(OnPaidEventListener listener);
    public abstract void destroy();

    /** The blank ad the stand-in loader hands out. */
    public static NativeAd blank() {
        // The ad has an empty headline and no other text, icon or rating, so code that binds views
        // must cope with nulls.
        return new NativeAd() {
            public String getHeadline() { return ""; }
            public String getBody() { return null; }
            public String getCallToAction() { return null; }
            public Image getIcon() { return null; }
            public String getPrice() { return null; }
            public String getStore() { return null; }
            public Double getStarRating() { return null; }
            public String getAdvertiser() { return null; }
            public MediaContent getMediaContent() {
                return new MediaContent() {
                    public boolean hasVideoContent() { return false; }
                    public float getAspectRatio() { return 1.91f; }
                    public VideoController getVideoController() { return new VideoController(); }
                };
            }
            public ResponseInfo getResponseInfo() { return new ResponseInfo(); }
            // The listener is dropped and never called; the SDK calls it on each paid event.
            public void setOnPaidEventListener(OnPaidEventListener listener) {}
            public void destroy() {}
        };
    }
}
