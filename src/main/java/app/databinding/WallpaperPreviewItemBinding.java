/*
 * Holds the views of a preview row: a ConstraintLayout root, a divider, an icon, a
 * WallpaperPreviewLayout, a RatioCardView, and title, subtitle and action texts. The constructor
 * only stores references, and getRoot returns the ConstraintLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valvobex.view.RatioCardView;
import com.valvobex.wallpaper.ui.views.WallpaperPreviewLayout;

public final class WallpaperPreviewItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final View divider;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final WallpaperPreviewLayout previewLayout;

    @NonNull
    public final RatioCardView cardView;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final AppCompatTextView actionText;

    /**
     * titleText and actionText share AppCompatTextView, which extends TextView, so any of the
     * three texts also fits the subtitleText slot. Argument order is the only guard against
     * binding the wrong text.
     */
    public WallpaperPreviewItemBinding(@NonNull ConstraintLayout rootLayout, @NonNull View divider,
                                       @NonNull ImageView iconImage, @NonNull WallpaperPreviewLayout previewLayout,
                                       @NonNull RatioCardView cardView, @NonNull AppCompatTextView titleText,
                                       @NonNull TextView subtitleText, @NonNull AppCompatTextView actionText) {
        this.rootLayout = rootLayout;
        this.divider = divider;
        this.iconImage = iconImage;
        this.previewLayout = previewLayout;
        this.cardView = cardView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.actionText = actionText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
