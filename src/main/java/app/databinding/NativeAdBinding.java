/*
 * Collects the views of a native ad card: headline, body and call-to-action texts, an icon, a
 * media card holding a MediaView, and the NativeAdView from the Google Mobile Ads SDK. The
 * constructor only stores references, and getRoot returns the outer CardView rather than the
 * NativeAdView.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

public final class NativeAdBinding implements ViewBinding {
    @NonNull
    public final CardView cardRoot;

    @NonNull
    public final TextView headlineText;

    @NonNull
    public final TextView bodyText;

    @NonNull
    public final TextView callToActionText;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final CardView mediaCard;

    @NonNull
    public final MediaView mediaView;

    /**
     * NativeAdView is the SDK container an ad is attached to. It is kept separately from cardRoot,
     * so the ad container and the view a caller adds to the screen are different objects.
     */
    @NonNull
    public final NativeAdView nativeAdView;

    public NativeAdBinding(@NonNull CardView cardRoot, @NonNull TextView headlineText,
                           @NonNull TextView bodyText, @NonNull TextView callToActionText,
                           @NonNull ImageView iconImage, @NonNull CardView mediaCard,
                           @NonNull MediaView mediaView, @NonNull NativeAdView nativeAdView) {
        this.cardRoot = cardRoot;
        this.headlineText = headlineText;
        this.bodyText = bodyText;
        this.callToActionText = callToActionText;
        this.iconImage = iconImage;
        this.mediaCard = mediaCard;
        this.mediaView = mediaView;
        this.nativeAdView = nativeAdView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return cardRoot;
    }
}
