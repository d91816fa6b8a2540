/*
 * Abstract data binding base for a layout holding one RecyclerView, with a bindable
 * DrawerViewModel that subclasses store through setViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.drawer.DrawerViewModel;

public abstract class RecyclerBindingBase extends ViewDataBinding {
    public static final int LAYOUT_VERSION;
    @Bindable
    public DrawerViewModel viewModel;
    @NonNull
    public final RecyclerView recyclerView;

    static {
        LAYOUT_VERSION = 0;
    }

    public RecyclerBindingBase(Object bindingComponent, View root, RecyclerView recyclerView) {
        // The 1 reserves one observer slot for the local field, such as a LiveData, that a
        // subclass registers.
        super(bindingComponent, root, 1);
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(@Nullable DrawerViewModel drawerViewModel);
}
