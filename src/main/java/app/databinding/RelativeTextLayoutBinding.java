/*
 * Binds a RelativeLayout row holding title, subtitle and price texts plus a divider View, and
 * returns the RelativeLayout as its root.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class RelativeTextLayoutBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final View dividerView;

    /**
     * The three TextViews share a type, so only argument order decides which field gets which
     * text; a swap compiles and shows data in the wrong place.
     */
    public RelativeTextLayoutBinding(@NonNull RelativeLayout rootLayout, @NonNull TextView titleText,
                                     @NonNull TextView subtitleText, @NonNull TextView priceText,
                                     @NonNull View dividerView) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.dividerView = dividerView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
