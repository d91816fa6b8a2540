/*
 * Holds references to the views of a native ad card: headline, body and call-to-action texts, an
 * icon, a media view, the NativeAdView and two CardViews. The constructor only stores them, and
 * getRoot returns rootCard as the view to attach. Filling these views from an ad and registering
 * them with nativeAdView is not done here.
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

public final class NativeAdBinding2 implements ViewBinding {
    @NonNull
    public final TextView bodyText;
    @NonNull
    public final TextView callToAction;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final MediaView mediaView;
    @NonNull
    public final NativeAdView nativeAdView;
    @NonNull
    public final CardView rootCard;
    @NonNull
    public final TextView headlineText;
    @NonNull
    public final CardView adCard;

    /**
     * Arguments arrive in a different order from the fields, and headline, body and callToAction
     * are all TextViews, so swapping them at a call site still compiles.
     */
    public NativeAdBinding2(@NonNull CardView rootView, @NonNull TextView headline, @NonNull TextView body, @NonNull TextView callToAction,
                            @NonNull ImageView icon, @NonNull CardView adContainer, @NonNull MediaView media,
                            @NonNull NativeAdView nativeAdView) {
        this.rootCard = rootView;
        this.headlineText = headline;
        this.bodyText = body;
        this.callToAction = callToAction;
        this.iconImage = icon;
        this.adCard = adContainer;
        this.mediaView = media;
        this.nativeAdView = nativeAdView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootCard;
    }
}
