package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

/**
 * Binds the wallpaper detail screen: frames for preview, overlay, badge, action and bottom areas,
 * five icons, text labels and decorative views.
 */
public final class WallpaperDetailLayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final FrameLayout previewFrame;

    @NonNull
    public final FrameLayout overlayFrame;

    @NonNull
    public final View shadowView;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final FrameLayout badgeFrame;

    @NonNull
    public final View dividerView;

    @NonNull
    public final FrameLayout actionFrame;

    /**
     * A ConstraintLayout Group; changing its visibility changes the visibility of every view it
     * references at once.
     */
    @NonNull
    public final Group infoGroup;

    /**
     * The five icons are kept as separate fields, so code that handles all of them has to name
     * each one.
     */
    @NonNull
    public final AppCompatImageView iconOne;

    @NonNull
    public final AppCompatImageView iconTwo;

    @NonNull
    public final AppCompatImageView iconThree;

    @NonNull
    public final AppCompatImageView iconFour;

    @NonNull
    public final AppCompatImageView iconFive;

    @NonNull
    public final View gradientView;

    @NonNull
    public final View maskView;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final AppCompatTextView statusText;

    @NonNull
    public final TextView tagText;

    @NonNull
    public final FrameLayout bottomFrame;

    @NonNull
    public final AppCompatTextView countText;

    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * Takes 22 views in a fixed order. Several neighbouring parameters share a type (frames, image
     * views, text views), so swapping two of them still compiles but binds the wrong view.
     */
    public WallpaperDetailLayoutBinding(@NonNull ConstraintLayout rootLayout,
                                        @NonNull FrameLayout previewFrame, @NonNull FrameLayout overlayFrame,
                                        @NonNull View shadowView, @NonNull TextView nameText,
                                        @NonNull FrameLayout badgeFrame, @NonNull View dividerView,
                                        @NonNull FrameLayout actionFrame, @NonNull Group infoGroup,
                                        @NonNull AppCompatImageView iconOne, @NonNull AppCompatImageView iconTwo,
                                        @NonNull AppCompatImageView iconThree, @NonNull AppCompatImageView iconFour,
                                        @NonNull AppCompatImageView iconFive, @NonNull View gradientView,
                                        @NonNull View maskView, @NonNull TextView priceText,
                                        @NonNull AppCompatTextView statusText, @NonNull TextView tagText,
                                        @NonNull FrameLayout bottomFrame, @NonNull AppCompatTextView countText,
                                        @NonNull ConstraintLayout contentLayout) {
        this.rootLayout = rootLayout;
        this.previewFrame = previewFrame;
        this.overlayFrame = overlayFrame;
        this.shadowView = shadowView;
        this.nameText = nameText;
        this.badgeFrame = badgeFrame;
        this.dividerView = dividerView;
        this.actionFrame = actionFrame;
        this.infoGroup = infoGroup;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.iconFour = iconFour;
        this.iconFive = iconFive;
        this.gradientView = gradientView;
        this.maskView = maskView;
        this.priceText = priceText;
        this.statusText = statusText;
        this.tagText = tagText;
        this.bottomFrame = bottomFrame;
        this.countText = countText;
        this.contentLayout = contentLayout;
    }

    /**
     * Returns the outer rootLayout, not the inner contentLayout.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
