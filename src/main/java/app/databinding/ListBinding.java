/*
 * Abstract data-binding base for a list screen. It keeps references to a recycler view, three text
 * views and a frame container, and declares a bindable viewState of type CoinsCenterViewModel,
 * which a concrete subclass stores through setViewState.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.coins.CoinsCenterViewModel;

public abstract class ListBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView itemList;
    @NonNull
    public final TextView emptyText;
    @NonNull
    public final FrameLayout frameContainer;
    @NonNull
    public final TextView footerText;
    @NonNull
    public final TextView headerText;
    public static final int defaultFlags = 0;
    @Bindable
    public CoinsCenterViewModel viewState;

    public ListBinding(Object _bindingComponent, View _root
            , TextView headerText
            , TextView emptyText
            , FrameLayout frameContainer
            , TextView footerText
            , RecyclerView itemList
    ) {
        // The third argument reserves three local observable slots in the base class, for the
        // subclass's bindings to register into.
        super(_bindingComponent, _root, 3);
        this.headerText = headerText;
        this.emptyText = emptyText;
        this.frameContainer = frameContainer;
        this.footerText = footerText;
        this.itemList = itemList;
    }

    public abstract void setViewState(@Nullable CoinsCenterViewModel viewState);
}
