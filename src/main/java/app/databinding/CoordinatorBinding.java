/*
 * A plain view-binding holder for a CoordinatorLayout root, a FrameLayout container and an overlay
 * view. It neither inflates nor looks up views, so the caller must pass in all three.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

public final class CoordinatorBinding implements ViewBinding {

    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final View overlay;

    public CoordinatorBinding(@NonNull CoordinatorLayout rootView,
            @NonNull FrameLayout container,
            @NonNull View overlay) {
        this.rootView = rootView;
        this.container = container;
        this.overlay = overlay;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the CoordinatorLayout stored as rootView.
        return rootView;
    }
}
