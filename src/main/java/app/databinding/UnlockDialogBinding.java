/*
 * Binds a click on a dialog's root FrameLayout to an ad reward event on a CoinsCenterViewModel.
 * The listener is attached in the first executeBindings after construction, and the view model is
 * read only at click time, so setting it schedules a rebind that changes nothing on screen.
 * dirtyFlags holds 0x1 for a new view model and 0x2 for a full rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.live.hd.os.wallpapers.backgrounds.uhd4k.R;

import app.arch.Event;
import app.callback.CheckInClickListener;
import app.coins.CoinsCenterViewModel;

import kotlin.Unit;

public final class UnlockDialogBinding extends ViewModelBindingBase implements CheckInClickListener.ClickCallback {

    /**
     * Ids of the icon, title and unlock-all views mapped to slots 1 to 3; slot 0 holds the root
     * frame.
     */
    @Nullable
    public static final SparseIntArray viewIdMap;
    public long dirtyFlags;
    @Nullable
    public final CheckInClickListener clickListener;
    @NonNull
    public final FrameLayout rootLayout;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        sparseIntArray.put(R.id.iconIV, 1);
        sparseIntArray.put(R.id.titleTV, 2);
        sparseIntArray.put(R.id.unlockAllTV, 3);
    }

    public UnlockDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root frame plus the three ids in viewIdMap.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, viewIdMap));
    }

    // Receives the views found by mapBindings, indexed as in viewIdMap.
    private UnlockDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root);
        this.dirtyFlags = -1L;
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Single listener with source id 1; _internalCallbackOnClick does not check the id.
        this.clickListener = new CheckInClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object value) {
        if (6 == variableId) {
            setViewModel((CoinsCenterViewModel) value);
            return true;
        }
        return false;
    }

    @Override
    public final void setViewModel(@Nullable CoinsCenterViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Only a full rebind (0x2) attaches the listener; a view model change (0x1) alone leaves
        // the view as it is.
        if ((dirtyFlags & 0x2) != 0) {
            this.rootLayout.setOnClickListener(this.clickListener);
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
            this.dirtyFlags = 2L;
        }
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, @Nullable Object obj, int fieldId) {
        // Nothing is observed, so no field change can mark this binding dirty.
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, @Nullable View callbackArg_0) {
        // Clicks while no view model is set are ignored; otherwise a Unit event is posted to the
        // ad reward LiveData.
        CoinsCenterViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.getAdRewardEventData().setValue(new Event<>(Unit.INSTANCE));
        }
    }
}
