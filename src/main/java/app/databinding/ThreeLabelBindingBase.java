/*
 * Abstract data binding base for a layout with three text views, a FrameLayout and a divider view,
 * plus a bindable NewUserRewardViewModel that subclasses store through setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.coins.NewUserRewardViewModel;

public abstract class ThreeLabelBindingBase extends ViewDataBinding {
    public static final int LAYOUT_VERSION;
    @NonNull
    public final FrameLayout containerLayout;
    @NonNull
    public final View divider;
    @NonNull
    public final TextView footerText;
    @Bindable
    public NewUserRewardViewModel viewModel;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView titleText;

    static {
        LAYOUT_VERSION = 0;
    }

    /**
     * Positional mapping: textView becomes titleText, textView2 subtitleText, textView3
     * footerText, then frameLayout the container and view2 the divider; the 0 passed on means no
     * local fields are observed.
     */
    public ThreeLabelBindingBase(Object obj, View view, TextView textView, TextView textView2, TextView textView3, FrameLayout frameLayout, View view2) {
        super(obj, view, 0);
        this.titleText = textView;
        this.subtitleText = textView2;
        this.footerText = textView3;
        this.containerLayout = frameLayout;
        this.divider = view2;
    }

    public abstract void setViewModel(@Nullable NewUserRewardViewModel viewModel);
}
