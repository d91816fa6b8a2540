/*
 * Concrete data binding for a logo and content layout. mapBindings collects the views into an
 * eight-slot array, the constructor passes five of them to PrivacyDialogBinding, clears binding
 * tags and creates two click callbacks. mDirtyFlags, guarded by synchronizing on this, records
 * what needs rebinding: invalidateAll and setViewModel set bits and request a rebind, and
 * executeBindings takes the bits, clears them and attaches the listeners. Clicks return through
 * _internalCallbackOnClick, which toggles the view model's content visibility.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import callback.OnClickListener;
import logo.LogoViewModel;

import com.live.hd.os.wallpapers.backgrounds.uhd4k.R;

public final class LogoContentBinding extends PrivacyDialogBinding implements OnClickListener.Listener {

    /**
     * Maps view ids to slots 3 to 7 of the bindings array; slots 0 to 2 are filled without this
     * table.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @Nullable
    public final OnClickListener mCallback1;
    @Nullable
    public final OnClickListener mCallback2;
    /**
     * Bit 0x1 marks a new view model and 0x2 a full invalidate. Starting at -1 keeps every bit set
     * until the constructor's invalidateAll replaces the value with 0x2.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.touchView, 3);
        sViewsWithIds.put(R.id.logoIV, 4);
        sViewsWithIds.put(R.id.divider, 5);
        sViewsWithIds.put(R.id.contentTV, 6);
        sViewsWithIds.put(com.applovin.sdk.R.id.spacer, 7);
    }

    public LogoContentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private LogoContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (android.widget.TextView) bindings[6]
                , (android.view.View) bindings[5]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.view.View) bindings[3]
        );
        // these views have no field but must still be of the expected type
        ImageView logoImage = (ImageView) bindings[4];
        Space spacer = (Space) bindings[7];
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.logoText.setTag(null);
        this.descriptionText.setTag(null);
        setRootTag(root);
        // Both callbacks are created before invalidateAll, so the executeBindings pass that
        // attaches them always has them.
        mCallback1 = new OnClickListener(this, 1);
        mCallback2 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 6 is the only id accepted; any other id returns false so the caller knows
        // nothing was set. A value that is not a LogoViewModel throws ClassCastException.
        if (6 == variableId) {
            setViewModel((LogoViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setViewModel(@Nullable LogoViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // executeBindings acts only on bit 0x2, so a new view model needs no rebinding. The
            // click callbacks read mViewModel when they fire and so already use the new one.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a change made during binding
            // sets fresh bits for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.logoText.setOnClickListener(mCallback1);
            this.descriptionText.setOnClickListener(mCallback2);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        LogoViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;

        switch(sourceId) {
            // Source 1 is the callback attached to logoText and hides the content; source 2, on
            // descriptionText, shows it. With a null view model, neither does anything.
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.setContentVisible(false);
                }
                break;
            }
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.setContentVisible(true);
                }
                break;
            }
        }
    }
}
