/*
 * Data binding for a tabbed main screen that shows or hides three views from Boolean LiveData on a
 * MainViewModel and turns four clicks into view model events. Setting the view model or a LiveData
 * change sets bits in dirtyFlags; requestRebind then leads to executeBindings, which takes and
 * clears the bits, re-reads only the LiveData whose bits are set and applies the matching
 * visibilities. Click listeners carry a source id and route back through _internalCallbackOnClick,
 * which reads the view model at click time. After construction, dirtyFlags is changed only under a
 * lock on this binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.material.tabs.TabLayout;
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R;
import com.valvobex.view.SafeViewPager;

import kotlin.Unit;

import app.arch.Event;
import app.callback.CheckInClickListener;
import mainui.MainViewModel;

public final class MainFragmentBinding extends TabbedViewPagerBinding implements CheckInClickListener.ClickCallback {

    /**
     * Maps layout ids of views that have no binding expressions to their slots in the array built
     * by mapBindings; slots 6 to 10 come from here.
     */
    @Nullable
    public static final SparseIntArray viewIdMap;
    /**
     * Bits of pending work: 0x1 loading states changed, 0x2 coins entry guide flags changed, 0x4
     * coins red dots changed, 0x8 view model replaced, 0x10 full rebind including click listeners.
     */
    public long dirtyFlags;
    /**
     * The four listeners are created once in the constructor with source ids 3, 4, 2 and 1; the
     * id, not the field name, decides which event a click sends.
     */
    @Nullable
    public final CheckInClickListener firstClickListener;
    @Nullable
    public final CheckInClickListener secondClickListener;
    @Nullable
    public final CheckInClickListener thirdClickListener;
    @Nullable
    public final CheckInClickListener fourthClickListener;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final TextView titleText;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        sparseIntArray.put(R.id.fakeStatusBar, 6);
        sparseIntArray.put(R.id.fakeToolbar, 7);
        sparseIntArray.put(R.id.tabLayout, 8);
        sparseIntArray.put(R.id.pager, 9);
        sparseIntArray.put(R.id.adLayout, 10);
    }

    public MainFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for an 11-slot array of the root's views and hands it to the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, viewIdMap));
    }

    // Receives the views found by mapBindings, indexed as in viewIdMap.
    private MainFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // The superclass gets slot 10 (adLayout) as a FrameLayout, 7 (fakeToolbar) as a View,
        // slots 4, 3 and 5 in that order as the three image views, 9 (pager) as the SafeViewPager
        // and 8 (tabLayout) as the TabLayout.
        super(bindingComponent, root, (FrameLayout) bindings[10], (View) bindings[7], (AppCompatImageView) bindings[4],
                (AppCompatImageView) bindings[3], (AppCompatImageView) bindings[5], (SafeViewPager) bindings[9],
                (TabLayout) bindings[8]);
        // All bits are set first; invalidateAll then replaces them with 0x10 alone, which every
        // mask in executeBindings includes, so the first pass reads all three LiveData and
        // attaches the listeners.
        this.dirtyFlags = -1L;
        this.iconOne.setTag(null);
        this.iconTwo.setTag(null);
        this.iconThree.setTag(null);
        ((RelativeLayout) bindings[0]).setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        this.contentLayout = (LinearLayout) bindings[2];
        this.contentLayout.setTag(null);
        // Tags the root with this binding so the binding can be recovered from the view later.
        setRootTag(root);
        // These source ids feed _internalCallbackOnClick: 1 sends the coins claim event, while 2,
        // 3 and 4 send reward amount events carrying 2, 0 and 1.
        this.firstClickListener = new CheckInClickListener(this, 3);
        this.secondClickListener = new CheckInClickListener(this, 4);
        this.thirdClickListener = new CheckInClickListener(this, 2);
        this.fourthClickListener = new CheckInClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object value) {
        // 6 is the variable id this layout uses for its view model; any other id is reported as
        // unhandled by returning false.
        if (6 == variableId) {
            setViewModel((MainViewModel) value);
            return true;
        }
        return false;
    }

    @Override
    public final void setViewModel(@Nullable MainViewModel viewModel) {
        // Only bit 0x8 is set, so the next executeBindings re-reads all three LiveData from the
        // new model but does not reattach the click listeners, which need 0x10.
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 8L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        Boolean boolValue;
        LiveData<Boolean> liveData;
        int currentVisibility;
        long dirtyFlags;
        LiveData<Boolean> liveData2;
        LiveData<Boolean> liveData3;
        boolean safeBoolValue;
        int currentVisibility2;
        int currentVisibility3;
        boolean safeBoolValue2;
        Boolean boolValue2;
        Boolean boolValue3;
        boolean safeBoolValue3;
        // Flags are taken and cleared in one locked step, so bits set while binding runs stay for
        // the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        MainViewModel viewModel = this.viewModel;
        // 31 covers bits 0x1 to 0x10; when none is set the three visibilities default to 0 and are
        // never applied, because each apply step below needs a bit from the same mask.
        if ((dirtyFlags & 31) != 0) {
            // Mask 25 is 0x10, 0x8 and 0x1 together: a full rebind, a new view model or a loading
            // states change re-reads that LiveData.
            long j = dirtyFlags & 25;
            if (j != 0) {
                if (viewModel != null) {
                    liveData = viewModel.getLoadingStates();
                } else {
                    liveData = null;
                }
                // Observes this LiveData in slot 0, so later changes arrive in onFieldChange with
                // localFieldId 0; with no view model the slot gets null and has nothing to
                // observe.
                updateLiveDataRegistration(0, liveData);
                if (liveData != null) {
                    boolValue3 = (Boolean) liveData.getValue();
                } else {
                    boolValue3 = null;
                }
                // safeUnbox turns a null value into false, so a missing model or an unset LiveData
                // hides contentLayout.
                safeBoolValue3 = ViewDataBinding.safeUnbox(boolValue3);
                if (j != 0) {
                    if (safeBoolValue3) {
                        dirtyFlags |= 256;
                    } else {
                        dirtyFlags |= 128;
                    }
                }
                // true gives 0 (VISIBLE) and false gives 8 (GONE); for example, a loading states
                // value of true shows contentLayout.
                if (safeBoolValue3) {
                    currentVisibility2 = 0;
                } else {
                    currentVisibility2 = 8;
                }
            } else {
                currentVisibility2 = 0;
            }
            // Mask 26 is 0x10, 0x8 and 0x2; the same steps run for the coins entry guide flags,
            // observed in slot 1 and driving titleText.
            long j2 = dirtyFlags & 26;
            if (j2 != 0) {
                if (viewModel != null) {
                    liveData2 = viewModel.getCoinsEntryGuideFlags();
                } else {
                    liveData2 = null;
                }
                updateLiveDataRegistration(1, liveData2);
                if (liveData2 != null) {
                    boolValue2 = (Boolean) liveData2.getValue();
                } else {
                    boolValue2 = null;
                }
                safeBoolValue = ViewDataBinding.safeUnbox(boolValue2);
                if (j2 != 0) {
                    if (safeBoolValue) {
                        dirtyFlags |= 1024;
                    } else {
                        dirtyFlags |= 512;
                    }
                }
                if (safeBoolValue) {
                    currentVisibility = 0;
                } else {
                    currentVisibility = 8;
                }
            } else {
                currentVisibility = 0;
            }
            // Mask 28 is 0x10, 0x8 and 0x4; the coins red dots LiveData is observed in slot 2 and
            // drives iconThree.
            long j3 = dirtyFlags & 28;
            if (j3 != 0) {
                if (viewModel != null) {
                    liveData3 = viewModel.getCoinsRedDots();
                } else {
                    liveData3 = null;
                }
                updateLiveDataRegistration(2, liveData3);
                if (liveData3 != null) {
                    boolValue = (Boolean) liveData3.getValue();
                } else {
                    boolValue = null;
                }
                safeBoolValue2 = ViewDataBinding.safeUnbox(boolValue);
                if (j3 != 0) {
                    if (safeBoolValue2) {
                        dirtyFlags |= 64;
                    } else {
                        dirtyFlags |= 32;
                    }
                }
                if (safeBoolValue2) {
                    currentVisibility3 = 0;
                } else {
                    currentVisibility3 = 8;
                }
            } else {
                currentVisibility3 = 0;
            }
        } else {
            currentVisibility = 0;
            currentVisibility2 = 0;
            currentVisibility3 = 0;
        }
        // Listeners are attached only on a full rebind (0x10), which happens at least once through
        // the constructor's invalidateAll.
        if ((dirtyFlags & 16) != 0) {
            // iconOne gets source 3, iconTwo source 2, iconThree source 4 and titleText source 1.
            this.iconOne.setOnClickListener(this.firstClickListener);
            this.iconTwo.setOnClickListener(this.thirdClickListener);
            this.iconThree.setOnClickListener(this.secondClickListener);
            this.titleText.setOnClickListener(this.fourthClickListener);
        }
        // Each view is touched only when its own mask matched, so a change to one LiveData does
        // not reset the other views' visibility.
        if ((dirtyFlags & 28) != 0) {
            this.iconThree.setVisibility(currentVisibility3);
        }
        if ((dirtyFlags & 26) != 0) {
            this.titleText.setVisibility(currentVisibility);
        }
        if ((dirtyFlags & 25) != 0) {
            this.contentLayout.setVisibility(currentVisibility2);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // Reports true while any dirty bit is set, that is until executeBindings has taken the
        // flags.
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
            // Replaces the flags with 0x10 rather than adding to them; every check in
            // executeBindings includes that bit.
            this.dirtyFlags = 16;
        }
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, @Nullable Object obj, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration (0 loading states, 1 guide
        // flags, 2 red dots) and fieldId 0 is the whole-value change a LiveData reports; returning
        // true marks the binding for a rebind, false ignores the change.
        switch (localFieldId) {
            case 0:
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 0x1L;
                }
                return true;
            case 1:
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 0x2L;
                }
                return true;
            case 2:
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 0x4L;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, @Nullable View callbackArg_0) {
        // Dispatch by source id: 1 (titleText) sends a Unit coins claim event; 3 (iconOne), 4
        // (iconThree) and 2 (iconTwo) send reward amount events carrying 0, 1 and 2. Any other id,
        // and any click while no view model is set, does nothing.
        if (sourceId != 1) {
            if (sourceId != 2) {
                if (sourceId != 3) {
                    if (sourceId == 4) {
                        MainViewModel viewModel = this.viewModel;
                        if (viewModel != null) {
                            viewModel.getRewardAmountEvent().setValue(new Event<>(1));
                        }
                    }
                } else {
                    MainViewModel viewModel = this.viewModel;
                    if (viewModel != null) {
                        viewModel.getRewardAmountEvent().setValue(new Event<>(0));
                    }
                }
            } else {
                MainViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.getRewardAmountEvent().setValue(new Event<>(2));
                }
            }
        } else {
            MainViewModel viewModel = this.viewModel;
            if (viewModel != null) {
                viewModel.getCoinsClaimEvent().setValue(new Event<>(Unit.INSTANCE));
            }
        }
    }
}
