/*
 * Binds a ConstraintLayout root holding a FrameLayout, an icon, an androidx Toolbar and a title
 * text, and returns the root from getRoot.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ToolbarLayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final FrameLayout frameContainer;

    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final AppCompatTextView titleText;

    /**
     * FrameLayout, AppCompatImageView, Toolbar and AppCompatTextView are distinct types with no
     * subclass relation. An argument in the wrong position therefore fails to compile instead of
     * binding the wrong view.
     */
    public ToolbarLayoutBinding(@NonNull ConstraintLayout rootLayout, @NonNull FrameLayout frameContainer,
                                @NonNull AppCompatImageView iconImage, @NonNull Toolbar toolbar,
                                @NonNull AppCompatTextView titleText) {
        this.rootLayout = rootLayout;
        this.frameContainer = frameContainer;
        this.iconImage = iconImage;
        this.toolbar = toolbar;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
