/*
 * Observes the view model's continuous check-in days and turns taps on the row into events.
 * Setting the view model marks bit 1, a full invalidate marks bit 2, and a change in the observed
 * days LiveData marks bit 4. executeBindings takes and clears the bits under the lock, attaches
 * the click listener on a full rebind and, on any bit, re-registers the days LiveData and pushes
 * its value to the list. Clicks come back through CheckInClickListener to
 * _internalCallbackOnClick.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.live.hd.os.wallpapers.backgrounds.uhd4k.R;

import app.arch.Event;
import app.callback.CheckInClickListener;
import app.coins.CoinsCenterViewModel;
import app.coins2.CoinsCenterBindingAdapters;

import kotlin.Unit;

/**
 * Binds the continuous check-in row of the coins center (continuous_check_in): a tap on the row
 * posts the continuous reward event, which the coins center answers by showing the continuous
 * check-in reward ad. The holder sets the header text and the day cells itself; the view model's
 * continuous check-in days mark the days done.
 */
public final class ContinuousCheckInBinding extends ListBinding implements CheckInClickListener.ClickCallback {

    /**
     * Maps view ids to their slots in the array that mapBindings fills; slot 0 is the root layout,
     * and slots 1 to 5 are the views handed to ListBinding.
     */
    @Nullable
    public static final SparseIntArray viewIdMap;
    /**
     * Bits of pending work: 1 means the view model was set, 2 a full rebind, 4 the days changed;
     * guarded by this object's lock.
     */
    public long dirtyFlags;
    @Nullable
    public final CheckInClickListener clickListener;
    @NonNull
    public final LinearLayout rootLayout;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        sparseIntArray.put(R.id.headerText, 1);
        sparseIntArray.put(R.id.emptyText, 2);
        sparseIntArray.put(R.id.frameContainer, 3);
        sparseIntArray.put(R.id.footerText, 4);
        sparseIntArray.put(R.id.itemList, 5);
    }

    public ContinuousCheckInBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root plus the five mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, viewIdMap));
    }

    private ContinuousCheckInBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[1], (TextView) bindings[2], (FrameLayout) bindings[3],
                (TextView) bindings[4], (RecyclerView) bindings[5]);
        this.dirtyFlags = -1L;
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tag the layout carried so setRootTag can mark the root as owned by this
        // binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Source id 1 is passed back on each click; with only one source it is never checked.
        this.clickListener = new CheckInClickListener(this, 1);
        // Overwrites the initial -1 with bit 2, so the first executeBindings both attaches the
        // listener and binds the days.
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object value) {
        // 6 is the variable id for viewState; any other id returns false to tell the caller it was
        // not taken.
        if (6 == variableId) {
            setViewState((CoinsCenterViewModel) value);
            return true;
        }
        return false;
    }

    @Override
    public final void setViewState(@Nullable CoinsCenterViewModel viewState) {
        this.viewState = viewState;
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
        // The listener never changes, so only a full rebind attaches it.
        if ((dirtyFlags & 0x2) != 0) {
            this.rootLayout.setOnClickListener(this.clickListener);
        }
        // Bit 0x4: the observed continuousCheckInDays changed; days checked in draw as done.
        if ((dirtyFlags & 0x7) != 0) {
            CoinsCenterViewModel viewState = this.viewState;
            // A null view model unregisters slot 0 and passes null on, which safeUnbox turns into
            // 0, so no day draws as done; if the value is 3, setCompletedCount receives 3.
            LiveData<Integer> days = viewState != null ? viewState.getContinuousCheckInDays() : null;
            updateLiveDataRegistration(0, days);
            CoinsCenterBindingAdapters.setCompletedCount(this.itemList, safeUnbox(days != null ? days.getValue() : null));
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigned rather than or-ed, because bit 2 alone already triggers every branch of
            // executeBindings.
            this.dirtyFlags = 2L;
        }
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, @Nullable Object obj, int fieldId) {
        // Only slot 0, the days LiveData, with field id 0 for a whole-value change, marks bit 4;
        // any other notice is reported as unhandled.
        if (localFieldId != 0 || fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        return true;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, @Nullable View callbackArg_0) {
        // A tap made before the view model is set does nothing.
        CoinsCenterViewModel viewState = this.viewState;
        if (viewState != null) {
            viewState.getContinuousRewardEventData().setValue(new Event<>(Unit.INSTANCE));
        }
    }
}
