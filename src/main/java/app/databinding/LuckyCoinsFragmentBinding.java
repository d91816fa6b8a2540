package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for the lucky coins screen; headerLayout and coinsLayout are nested bindings of
 * included layouts, and getRoot is the outer frame, not rootLayout.
 */
public final class LuckyCoinsFragmentBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootFrame;

    @NonNull
    public final View topView;

    @NonNull
    public final View bottomView;

    @NonNull
    public final SimpleTextBinding headerLayout;

    @NonNull
    public final AppCompatImageView iconView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final CoinsLuckyContentBinding coinsLayout;

    @NonNull
    public final View dividerView;

    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Nine views in fixed order; several parameters share the View type, so a swap compiles
     * silently.
     */
    public LuckyCoinsFragmentBinding(@NonNull FrameLayout rootView, @NonNull View topView,
            @NonNull View bottomView, @NonNull SimpleTextBinding headerLayout,
            @NonNull AppCompatImageView iconView, @NonNull ProgressBar progressBar,
            @NonNull CoinsLuckyContentBinding coinsLayout, @NonNull View dividerView,
            @NonNull ConstraintLayout rootLayout) {
        this.rootFrame = rootView;
        this.topView = topView;
        this.bottomView = bottomView;
        this.headerLayout = headerLayout;
        this.iconView = iconView;
        this.progressBar = progressBar;
        this.coinsLayout = coinsLayout;
        this.dividerView = dividerView;
        this.rootLayout = rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootFrame;
    }
}
