// Stand-in for the Google Mobile Ads SDK (not served here): called members only, no network.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import com.google.android.gms.ads.MediaContent;

public class MediaView extends FrameLayout {
    private MediaContent mediaContent;
    public MediaView(Context context) { super(context); }
    public MediaView(Context context, AttributeSet attrs) { super(context, attrs); }
    public MediaView(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }
    public MediaContent getMediaContent() { return mediaContent; }
    public void setMediaContent(MediaContent content) { mediaContent = content; }
    /**
     * Ignored here; the SDK view scales the ad's image with it.
     */
    public void setImageScaleType(ImageView.ScaleType scaleType) {}
}
