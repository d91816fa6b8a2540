/*
 * Binds the diy_item layout, whose ConstraintLayout root holds a container, a preview layout, a
 * ratio frame, an icon, three text views and a divider. inflate creates the layout without a
 * parent, requires each of the eight child ids to be present, and then fills the constructor from
 * findViewById lookups in parameter order. Any code that builds the holder through the constructor
 * directly is responsible for passing non-null views itself.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.live.hd.os.wallpapers.backgrounds.uhd4k.R;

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
        return rootView;
    }

    /**
     * The returned holder's root has no parent, and the caller must attach it wherever it is
     * shown.
     */
    @NonNull
    public static DiyItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent with attachToParent false returns the inflated root itself, so the
        // root must be a ConstraintLayout for the cast in the return statement.
        View root = inflater.inflate(R.layout.diy_item, null, false);
        int[] ids = {R.id.container, R.id.previewLayout, R.id.ratioFrame, R.id.icon,
                R.id.titleText, R.id.subtitleText, R.id.valueText, R.id.divider};
        // The loop stops at the first missing id and throws NullPointerException naming that id's
        // resource, so no half-filled holder is ever built.
        for (int id : ids) {
            if (ViewBindings.findChildViewById(root, id) == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(root.getResources().getResourceName(id)));
            }
        }
        // Each findViewById result is cast to its parameter type, so a view of another class under
        // one of these ids throws ClassCastException here.
        return new DiyItemBinding((ConstraintLayout) root, root.findViewById(R.id.container),
                root.findViewById(R.id.previewLayout), root.findViewById(R.id.ratioFrame),
                root.findViewById(R.id.icon), root.findViewById(R.id.titleText),
                root.findViewById(R.id.subtitleText), root.findViewById(R.id.valueText),
                root.findViewById(R.id.divider));
    }
}
