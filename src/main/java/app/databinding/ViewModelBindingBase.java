/*
 * Abstract data binding base that holds a bindable CoinsCenterViewModel for subclasses such as
 * UnlockDialogBinding, which store it through setViewModel; the 0 passed to ViewDataBinding means
 * no local fields are observed.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.coins.CoinsCenterViewModel;

public abstract class ViewModelBindingBase extends ViewDataBinding {
    public static final int LAYOUT_VERSION;
    @Bindable
    public CoinsCenterViewModel viewModel;

    static {
        LAYOUT_VERSION = 0;
    }

    public ViewModelBindingBase(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }

    public abstract void setViewModel(@Nullable CoinsCenterViewModel coinsCenterViewModel);
}
