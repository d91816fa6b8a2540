/*
 * Holds a ConstraintLayout root, a FrameLayout container and a start button for a layout that is
 * already inflated. bind finds the views by id and the constructor stores them.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.live.hd.os.wallpapers.backgrounds.uhd4k.R;

public final class FrameBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final TextView startBtn;

    // emptyText is accepted but not kept
    public FrameBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout container,
            @NonNull TextView emptyText, @NonNull TextView startBtn) {
        this.rootView = rootView;
        this.container = container;
        this.startBtn = startBtn;
    }

    /** Binds layout_empty_result: container is its ad layout. */
    @NonNull
    public static FrameBinding bind(@NonNull View root) {
        // The root must be a ConstraintLayout or the cast throws. Unlike the inflate methods in
        // DiyEditorBinding and DiyItemBinding, these lookups are not checked for presence first.
        return new FrameBinding((ConstraintLayout) root, root.findViewById(R.id.ad_layout),
                root.findViewById(R.id.emptyText), root.findViewById(R.id.startBtn));
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the same ConstraintLayout that bind received as its root.
        return rootView;
    }
}
