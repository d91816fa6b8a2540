package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FrameBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout container;

    // emptyText is accepted but not kept
    public FrameBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout container,
            @NonNull TextView emptyText) {
        this.rootView = rootView;
        this.container = container;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the ConstraintLayout given as rootView.
        return rootView;
    }
}
