/*
 * Binds a DrawerViewModel's drawer items LiveData to a RecyclerView whose adapter is a
 * DrawerAdapter. Setting the model, a LiveData change or invalidateAll sets a bit in dirtyFlags
 * and schedules a rebind; executeBindings then re-reads the list and replaces the adapter's items
 * all at once.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.checks.Preconditions;
import app.drawer.DrawerAdapter;
import app.drawer.DrawerViewModel;

public final class RecyclerListBinding extends RecyclerBindingBase {

    /**
     * Bits: 0x1 items LiveData changed, 0x2 view model replaced, 0x4 full rebind; mask 7 in
     * executeBindings covers all three.
     */
    public long dirtyFlags;

    public RecyclerListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings with one slot and no id map yields just the RecyclerView, at slot 0.
        super(bindingComponent, root, (RecyclerView) mapBindings(bindingComponent, root, 1, null, null)[0]);
        this.dirtyFlags = -1L;
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object value) {
        // 7 is the view model's variable id in this layout; any other id returns false.
        if (7 == variableId) {
            setViewModel((DrawerViewModel) value);
            return true;
        }
        return false;
    }

    @Override
    public final void setViewModel(@Nullable DrawerViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        DrawerViewModel viewModel = this.viewModel;
        List list = null;
        if ((dirtyFlags & 7) != 0) {
            LiveData liveData = viewModel != null ? viewModel.getDrawerItemsData() : null;
            // Observes the list in slot 0, so changes come back through onFieldChange; with no
            // model the slot observes nothing.
            updateLiveDataRegistration(0, liveData);
            if (liveData != null) {
                list = (List) liveData.getValue();
            }
        }
        if ((dirtyFlags & 7) != 0) {
            RecyclerView recyclerView = this.recyclerView;
            Preconditions.checkNotNull(recyclerView, "recyclerView");
            // A null list, from no model or no value yet, leaves the adapter's current items in
            // place.
            if (list != null) {
                RecyclerView.Adapter adapter = recyclerView.getAdapter();
                // Only a DrawerAdapter is updated; with any other or no adapter nothing happens,
                // so an adapter set after the last change stays empty until the LiveData changes
                // again.
                if (adapter instanceof DrawerAdapter) {
                    DrawerAdapter drawerAdapter = (DrawerAdapter) adapter;
                    // Size is read before clearing so the removal notice covers the old items;
                    // with 3 old and 5 new items the adapter reports positions 0 to 2 removed and
                    // then 0 to 4 inserted.
                    int itemCount = drawerAdapter.getItems().size();
                    drawerAdapter.getItems().clear();
                    drawerAdapter.notifyItemRangeRemoved(0, itemCount);
                    drawerAdapter.getItems().addAll(list);
                    drawerAdapter.notifyItemRangeInserted(0, list.size());
                }
            }
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, @Nullable Object obj, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        // Only slot 0's whole-value change (fieldId 0) sets bit 0x1; anything else is ignored.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        return true;
    }
}
