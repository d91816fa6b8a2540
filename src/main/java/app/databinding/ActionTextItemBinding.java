/*
 * Holds direct references to the ten views of one list-item layout, so callers can reach each
 * widget without repeated lookups. The constructor only stores what it is given and performs no
 * lookup or null check, so whoever builds it must already have found every view. getRoot hands
 * back the ConstraintLayout, which is the view to attach to a parent or return from an adapter.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valvobex.view.RatioCardView;
import com.valvobex.wallpaper.ui.coins.CoinsViewLayout;
import com.valvobex.wallpaper.ui.views.ActionTextStateView;

public final class ActionTextItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ActionTextStateView stateView;

    @NonNull
    public final View dividerView;

    @NonNull
    public final RatioCardView ratioCard;

    @NonNull
    public final CoinsViewLayout coinsView;

    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final AppCompatTextView actionText;

    @NonNull
    public final View bottomDivider;

    /**
     * Parameters come in the same order as the fields. dividerView and bottomDivider are both
     * plain Views, so swapping those two compiles but binds the wrong lines.
     */
    public ActionTextItemBinding(@NonNull ConstraintLayout rootLayout, @NonNull ActionTextStateView stateView,
                                 @NonNull View dividerView, @NonNull RatioCardView ratioCard,
                                 @NonNull CoinsViewLayout coinsView, @NonNull AppCompatImageView iconImage,
                                 @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText,
                                 @NonNull AppCompatTextView actionText, @NonNull View bottomDivider) {
        this.rootLayout = rootLayout;
        this.stateView = stateView;
        this.dividerView = dividerView;
        this.ratioCard = ratioCard;
        this.coinsView = coinsView;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.actionText = actionText;
        this.bottomDivider = bottomDivider;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
