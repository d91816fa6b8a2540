package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valvobex.view.RatioFrameLayout;
import com.valvobex.wallpaper.ui.diy.views.DiyPreviewLayout;

public final class DiyItemBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final DiyPreviewLayout previewLayout;

    @NonNull
    public final RatioFrameLayout ratioFrame;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final AppCompatTextView valueText;

    @NonNull
    public final View divider;

    /**
     * Arguments are positional and several share a type (three AppCompatTextView), so swapping
     * titleText, subtitleText and valueText compiles but binds the wrong views.
     */
    public DiyItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout container,
            @NonNull DiyPreviewLayout previewLayout,
            @NonNull RatioFrameLayout ratioFrame,
            @NonNull AppCompatImageView icon,
            @NonNull AppCompatTextView titleText,
            @NonNull AppCompatTextView subtitleText,
            @NonNull AppCompatTextView valueText,
            @NonNull View divider) {
        this.rootView = rootView;
        this.container = container;
        this.previewLayout = previewLayout;
        this.ratioFrame = ratioFrame;
        this.icon = icon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.divider = divider;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the ConstraintLayout given as rootView.
        return rootView;
    }
}
