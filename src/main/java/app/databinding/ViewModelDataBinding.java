/*
 * Abstract data-binding class holding two texts and a FrameLayout, plus a bindable
 * CoinsCenterViewModel variable that setViewModel sets.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.coins.CoinsCenterViewModel;

public abstract class ViewModelDataBinding extends ViewDataBinding {
    public static final int NONE;

    static {
        NONE = 0;
    }

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final FrameLayout contentFrame;

    @Bindable
    public CoinsCenterViewModel viewModel;

    public ViewModelDataBinding(Object _bindingComponent, View _root,
                                TextView titleText, TextView subtitleText, FrameLayout contentFrame) {
        // The final argument says one observable local field is tracked for change notifications.
        super(_bindingComponent, _root, 1);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.contentFrame = contentFrame;
    }

    /**
     * Accepts null; the concrete binding supplies the body.
     */
    public abstract void setViewModel(@Nullable CoinsCenterViewModel viewModel);
}
