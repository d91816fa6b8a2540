/*
 * Holds direct references to the views of a card layout: an image, an overlay image, a title text
 * and two CardViews. The constructor only stores the references it receives, and getRoot hands
 * back rootCard, so that card is the view a host attaches to its parent.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class CardGridBinding implements ViewBinding {
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final AppCompatImageView overlayImage;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final CardView rootCard;
    @NonNull
    public final CardView imageCard;

    @NonNull
    @Override
    public final View getRoot() {
        return this.rootCard;
    }

    /**
     * Argument order differs from field order: rootView goes to rootCard, then imageCard, image,
     * overlay and title.
     */
    public CardGridBinding(@NonNull CardView rootView, @NonNull CardView imageCard, @NonNull ImageView image,
                           @NonNull AppCompatImageView overlay, @NonNull AppCompatTextView title) {
        this.rootCard = rootView;
        this.imageCard = imageCard;
        this.imageView = image;
        this.overlayImage = overlay;
        this.titleText = title;
    }
}
