/*
 * A plain view-binding holder for a bar with a top and bottom divider, a left and right icon and a
 * title, under a ConstraintLayout root. It only stores the views it is given.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class IconTextBarBinding implements ViewBinding {

    // views
    @NonNull
    public final ConstraintLayout rootConstraint;
    @NonNull
    public final View topDivider;
    @NonNull
    public final View bottomDivider;
    @NonNull
    public final AppCompatImageView leftIcon;
    @NonNull
    public final AppCompatImageView rightIcon;
    @NonNull
    public final AppCompatTextView titleText;

    // imageView is accepted but not kept
    public IconTextBarBinding(@NonNull ConstraintLayout rootConstraint,
                              @NonNull View topDivider,
                              @NonNull View bottomDivider,
                              @NonNull AppCompatImageView imageView,
                              @NonNull AppCompatImageView leftIcon,
                              @NonNull AppCompatImageView rightIcon,
                              @NonNull AppCompatTextView titleText) {
        // The parameter order differs from the field order: the unkept imageView sits fourth,
        // between bottomDivider and leftIcon. Callers must pass the three image views in that
        // order, because all of them share one type and a swap would still compile.
        this.rootConstraint = rootConstraint;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // The root is the ConstraintLayout passed first to the constructor.
        return rootConstraint;
    }
}
