/*
 * Groups the views of a layout built around a CoinsViewLayout, with three dividers and three text
 * views, each exposed as a final field. Construction only stores references, and getRoot returns
 * the ConstraintLayout passed first, which is the view a caller attaches.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valvobex.wallpaper.ui.coins.CoinsViewLayout;

public final class CoinsLayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final CoinsViewLayout coinsView;

    @NonNull
    public final View dividerTop;

    @NonNull
    public final View dividerMiddle;

    @NonNull
    public final View dividerBottom;

    @NonNull
    public final AppCompatTextView firstText;

    @NonNull
    public final AppCompatTextView secondText;

    @NonNull
    public final AppCompatTextView thirdText;

    /**
     * The three divider arguments share the type View, and the three texts share
     * AppCompatTextView. The compiler therefore cannot catch a caller that passes them in a
     * different order.
     */
    public CoinsLayoutBinding(@NonNull ConstraintLayout rootLayout, @NonNull CoinsViewLayout coinsView,
                              @NonNull View dividerTop, @NonNull View dividerMiddle, @NonNull View dividerBottom,
                              @NonNull AppCompatTextView firstText, @NonNull AppCompatTextView secondText,
                              @NonNull AppCompatTextView thirdText) {
        this.rootLayout = rootLayout;
        this.coinsView = coinsView;
        this.dividerTop = dividerTop;
        this.dividerMiddle = dividerMiddle;
        this.dividerBottom = dividerBottom;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
