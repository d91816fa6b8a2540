/*
 * Turns taps on the daily check-in row into the view model's daily reward event. setItem stores
 * the model and sets bit 1, and invalidateAll sets bit 2. executeBindings clears the bits under
 * the lock and only attaches the click listener on bit 2, since nothing in this layout is bound
 * from data. Clicks come back through CheckInClickListener to _internalCallbackOnClick, which
 * reads whichever model was set last.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.live.hd.os.wallpapers.backgrounds.uhd4k.R;

import app.arch.Event;
import app.callback.CheckInClickListener;
import app.coins.CoinsCenterViewModel;

import kotlin.Unit;

/**
 * Binds the daily check-in row of the coins center (daily_check_in): a tap on the row posts the
 * daily reward event, which the coins center answers by showing the daily coins reward ad. The
 * holder sets the texts itself.
 */
public final class DailyCheckInBinding extends ItemBindingBase implements CheckInClickListener.ClickCallback {

    /**
     * Slot numbers for mapBindings: slot 0 is the root frame, titleText is slot 1 and subtitleText
     * is slot 2.
     */
    @Nullable
    public static final SparseIntArray viewIdMap;
    public long dirtyFlags;
    @Nullable
    public final CheckInClickListener clickListener;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        sparseIntArray.put(R.id.titleText, 1);
        sparseIntArray.put(R.id.subtitleText, 2);
    }

    public DailyCheckInBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, viewIdMap));
    }

    private DailyCheckInBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Slots go to the base constructor in the order 0, 2, 1, so subtitleText is passed before
        // titleText.
        super(bindingComponent, root, (FrameLayout) bindings[0], (TextView) bindings[2], (TextView) bindings[1]);
        this.dirtyFlags = -1L;
        // Clears the layout's tag before setRootTag marks the root as owned by this binding.
        this.root.setTag(null);
        setRootTag(root);
        this.clickListener = new CheckInClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object value) {
        // 4 is the variable id for item; other ids are refused with false.
        if (4 == variableId) {
            setItem((CoinsCenterViewModel) value);
            return true;
        }
        return false;
    }

    @Override
    public final void setItem(@Nullable CoinsCenterViewModel item) {
        this.item = item;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        // Bit 1 alone does no work in executeBindings; the notice matters only to observers of
        // property 4.
        notifyPropertyChanged(4);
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
            this.root.setOnClickListener(this.clickListener);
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
            // Overwrites the initial -1, so each full invalidate makes the next pass attach the
            // listener once.
            this.dirtyFlags = 2L;
        }
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, @Nullable Object obj, int fieldId) {
        // No LiveData or observable field is registered here, so every change notice is declined.
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, @Nullable View callbackArg_0) {
        // A tap made before the view model is set does nothing.
        CoinsCenterViewModel item = this.item;
        if (item != null) {
            item.getDailyRewardEventData().setValue(new Event<>(Unit.INSTANCE));
        }
    }
}
