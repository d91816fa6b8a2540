/*
 * Binds the continuous check-in panel to a ContinuousCheckInViewModel. The view model's LiveData
 * fields set the reward title, the completed day count, the task list, and the visibility of the
 * check-in button, the claim text and the checked-in views. Three click listeners send taps back
 * to the view model. Changes arrive as bits in mDirtyFlags, set by setViewModel, invalidateAll and
 * the LiveData callbacks in onFieldChange. requestRebind later leads to executeBindings, which
 * takes and clears the bits under the object lock and updates only the views whose inputs changed.
 * Bits 0x1 to 0x10 stand for the five LiveData fields, 0x20 for a new view model and 0x40 for a
 * full rebind; higher bits exist only in a local copy during executeBindings.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.arch.Event;
import app.coins.ContinuousCheckInViewModel;
import app.coins2.BaseTaskAdapter;
import app.coins2.CoinsCenterBindingAdapters;
import app.callback.CheckInClickListener;

import com.live.hd.os.wallpapers.backgrounds.uhd4k.R;
import com.valvobex.wallpaper.data.model.coin.Task;

import java.util.List;

public final class CoinsCheckInBindingImpl extends CoinsCheckInBaseBinding implements CheckInClickListener.ClickCallback {

    /**
     * Maps the ids of views that carry no binding tag to slots 8 to 19 of the 20-slot array that
     * mapBindings fills; slots 0 to 7 hold the tagged views used by the constructor.
     */
    @Nullable
    public static final android.util.SparseIntArray VIEW_IDS = new android.util.SparseIntArray();

    static {
        VIEW_IDS.put(R.id.maskIV, 8);
        VIEW_IDS.put(R.id.contentLayout, 9);
        VIEW_IDS.put(R.id.lightIV, 10);
        VIEW_IDS.put(R.id.continuousCheckInView, 11);
        VIEW_IDS.put(R.id.continuousBottomSpace, 12);
        VIEW_IDS.put(R.id.coinsBalanceTV, 13);
        VIEW_IDS.put(R.id.coinIV, 14);
        VIEW_IDS.put(R.id.animIV, 15);
        VIEW_IDS.put(R.id.anim2IV, 16);
        VIEW_IDS.put(R.id.anim3IV, 17);
        VIEW_IDS.put(R.id.anim4IV, 18);
        VIEW_IDS.put(R.id.anim5IV, 19);
    }

    @NonNull
    public final android.widget.FrameLayout rootFrame;
    @NonNull
    public final android.widget.FrameLayout checkInButton;
    @NonNull
    public final android.widget.TextView checkInText;
    @NonNull
    public final android.widget.ImageView closeButton;
    @Nullable
    public final CheckInClickListener closeClickListener;
    @Nullable
    public final CheckInClickListener headerClickListener;
    @Nullable
    public final CheckInClickListener checkInClickListener;

    public long mDirtyFlags = -1L;

    public CoinsCheckInBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree once and returns 20 views, indexed by binding tag
        // or by VIEW_IDS slot, which the private constructor then casts into fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, null, VIEW_IDS));
    }
    private CoinsCheckInBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order here must match the superclass constructor's parameter order; a mismatch
        // would cast a view to the wrong type or store it in the wrong field.
        super(bindingComponent, root
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.ImageView) bindings[10]
            , (android.view.View) bindings[8]
            );
        // Once the tagged views are stored in fields, their binding tags are no longer needed, so
        // each one is reset to null.
        this.claimTV.setTag(null);
        this.rewardTitleTV.setTag(null);
        this.taskRecyclerView.setTag(null);
        this.checkedInLayout.setTag(null);
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.checkInButton = (android.widget.FrameLayout) bindings[4];
        this.checkInButton.setTag(null);
        this.checkInText = (android.widget.TextView) bindings[5];
        this.checkInText.setTag(null);
        this.closeButton = (android.widget.ImageView) bindings[6];
        this.closeButton.setTag(null);
        setRootTag(root);
        // listeners
        closeClickListener = new CheckInClickListener(this, 3);
        headerClickListener = new CheckInClickListener(this, 1);
        checkInClickListener = new CheckInClickListener(this, 2);
        // runs bindings
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets only 0x40, which each of the masks 0x61, 0x62, 0x64, 0x68 and 0x78 includes, so
            // the next pass refreshes every view and attaches the click listeners; any bits
            // already pending are replaced, not kept.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit, including one left by a callback since the last pass, means executeBindings
        // still has work to do.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 7 is the id this layout uses for its viewModel variable, the same id setViewModel sends
        // to notifyPropertyChanged; a value of another type throws ClassCastException, and any
        // other id returns false.
        if (7 == variableId) {
            setViewModel((ContinuousCheckInViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ContinuousCheckInViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x20 is part of every field mask, so a new view model makes executeBindings read its
            // LiveData fields again and move the registrations over to them.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings: 0
        // subTasks, 1 rewardTitle, 2 checkInDays, 3 checkedInToday, 4 rewardClaimedView; any other
        // slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSubTasks((androidx.lifecycle.LiveData<java.util.List<com.valvobex.wallpaper.data.model.coin.Task>>) object, fieldId);
            case 1 :
                return onChangeViewModelRewardTitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelCheckInDays((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelCheckedInToday((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelRewardClaimedView((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSubTasks(androidx.lifecycle.LiveData<java.util.List<com.valvobex.wallpaper.data.model.coin.Task>> ViewModelSubTasks, int fieldId) {
        // A fieldId of 0 means the LiveData value itself changed; any other id returns false and
        // leaves the dirty bits untouched.
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            // 0x1 meets only the 0x61 mask, so only the task list is rebuilt.
            mDirtyFlags |= 0x1L;
        }
        return true;
    }
    private boolean onChangeViewModelRewardTitle(androidx.lifecycle.LiveData<java.lang.String> ViewModelRewardTitle, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            // 0x2 meets only the 0x62 mask, so only the reward title text is set again.
            mDirtyFlags |= 0x2L;
        }
        return true;
    }
    private boolean onChangeViewModelCheckInDays(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelCheckInDays, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            // 0x4 meets only the 0x64 mask, so only the completed count is passed on again.
            mDirtyFlags |= 0x4L;
        }
        return true;
    }
    private boolean onChangeViewModelCheckedInToday(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelCheckedInToday, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            // 0x8 falls inside both 0x78 and 0x68, so the visibility of all four state views is
            // worked out again.
            mDirtyFlags |= 0x8L;
        }
        return true;
    }
    private boolean onChangeViewModelRewardClaimedView(androidx.lifecycle.LiveData<Boolean> ViewModelRewardClaimedView, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            // 0x10 falls inside 0x78 but not 0x68, so the claim text and check-in button
            // visibility are recomputed while checkedInLayout and checkInText are left alone.
            mDirtyFlags |= 0x10L;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits under the lock means a callback that fires during this pass
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.List<com.valvobex.wallpaper.data.model.coin.Task> viewModelSubTasksGetValue = null;
        java.lang.String viewModelRewardTitleGetValue = null;
        int viewModelCheckInDaysInt = 0;
        ContinuousCheckInViewModel viewModel = this.viewModel;
        boolean viewModelCheckedInTodaySafeUnboxViewModelCheckedInTodayGetValue = false;
        int viewModelCheckedInTodayInt1 = 0;
        int viewModelCheckedInTodayInt2 = 0;
        boolean viewModelRewardClaimedViewSafeUnboxViewModelRewardClaimedViewGetValue = false;
        boolean viewModelAutoClaimEnabled = false;
        boolean autoClaimDisabled = false;
        boolean hideClaimTV = false;
        int checkInButtonVisibility = 0;
        int claimTVVisibility = 0;

        // 0x7f covers all seven input bits. Each nested mask then reads a LiveData only when its
        // own bit, the view-model bit 0x20 or the full-rebind bit 0x40 is set.
        if ((dirtyFlags & 0x7fL) != 0) {
            if ((dirtyFlags & 0x61L) != 0) {
                LiveData<List<Task>> viewModelSubTasks = null;
                if (viewModel != null) {
                    // read viewModel.subTasks
                    viewModelSubTasks = viewModel.getSubTasks();
                }
                // Registering slot 0 makes this binding observe the current subTasks LiveData, so
                // its later changes come back through onFieldChange; with no view model, null is
                // registered.
                updateLiveDataRegistration(0, viewModelSubTasks);
                if (viewModelSubTasks != null) {
                    viewModelSubTasksGetValue = viewModelSubTasks.getValue();
                }
            }
            if ((dirtyFlags & 0x62L) != 0) {
                LiveData<String> viewModelRewardTitle = null;
                if (viewModel != null) {
                    // read viewModel.rewardTitle
                    viewModelRewardTitle = viewModel.getRewardTitle();
                }
                updateLiveDataRegistration(1, viewModelRewardTitle);
                if (viewModelRewardTitle != null) {
                    viewModelRewardTitleGetValue = viewModelRewardTitle.getValue();
                }
            }
            if ((dirtyFlags & 0x64L) != 0) {
                LiveData<Integer> viewModelCheckInDays = null;
                if (viewModel != null) {
                    // read viewModel.checkInDays
                    viewModelCheckInDays = viewModel.getCheckInDays();
                }
                updateLiveDataRegistration(2, viewModelCheckInDays);
                // safeUnbox turns a missing LiveData or a null value into 0, so the completed
                // count falls back to zero.
                viewModelCheckInDaysInt = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCheckInDays != null ? viewModelCheckInDays.getValue() : null);
            }
            if ((dirtyFlags & 0x78L) != 0) {
                LiveData<Boolean> viewModelCheckedInToday = null;
                if (viewModel != null) {
                    // read viewModel.checkedInToday
                    viewModelCheckedInToday = viewModel.getCheckedInToday();
                }
                updateLiveDataRegistration(3, viewModelCheckedInToday);
                // A missing LiveData or a null value counts as not checked in today.
                viewModelCheckedInTodaySafeUnboxViewModelCheckedInTodayGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCheckedInToday != null ? viewModelCheckedInToday.getValue() : null);
            // The high bits set here and below live only in the local copy and record which branch
            // was taken. For example, 0x8000 and 0x20000 mean not checked in today, and they gate
            // the autoClaimEnabled read below.
            if((dirtyFlags & 0x68L) != 0) {
                if(viewModelCheckedInTodaySafeUnboxViewModelCheckedInTodayGetValue) {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x2000L;
                }
            }
            if((dirtyFlags & 0x78L) != 0) {
                if(viewModelCheckedInTodaySafeUnboxViewModelCheckedInTodayGetValue) {
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x20000L;
                }
            }
            if((dirtyFlags & 0x68L) != 0) {
                // read viewModelCheckedInTodaySafeUnboxViewModelCheckedInTodayGetValue ? View.VISIBLE : View.GONE
                viewModelCheckedInTodayInt1 = ((viewModelCheckedInTodaySafeUnboxViewModelCheckedInTodayGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read viewModelCheckedInTodaySafeUnboxViewModelCheckedInTodayGetValue ? View.VISIBLE : View.INVISIBLE
                viewModelCheckedInTodayInt2 = ((viewModelCheckedInTodaySafeUnboxViewModelCheckedInTodayGetValue) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            }
        }
        // autoClaimEnabled is a plain getter with no registration, read only when not checked in
        // today; a change to it alone does not mark anything dirty.
        if((dirtyFlags & 0x28000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.autoClaimEnabled
                    viewModelAutoClaimEnabled = viewModel.getAutoClaimEnabled();
                }
            if((dirtyFlags & 0x8000L) != 0) {
                if(viewModelAutoClaimEnabled) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x20000L) != 0) {

                    // read !viewModelAutoClaimEnabled
                    autoClaimDisabled = !viewModelAutoClaimEnabled;
            }
        }
        // Checked in today forces autoClaimDisabled to true; otherwise it stays equal to
        // !autoClaimEnabled. The 0x800 bit (auto claim on) or the 0x100 bit then decides whether
        // rewardClaimedView is read.
        if((dirtyFlags & 0x78L) != 0) {
            if (viewModelCheckedInTodaySafeUnboxViewModelCheckedInTodayGetValue) {
                autoClaimDisabled = true;
            }
            if(autoClaimDisabled) {
                    dirtyFlags |= 0x1000L;
            }
            else {
                    dirtyFlags |= 0x800L;
            }
        }
        else {
            // When none of the state inputs changed, this value is never used, because every
            // consumer below is gated by 0x78.
            autoClaimDisabled = false;
        }
        // rewardClaimedView is read and registered as slot 4 only when not checked in today with
        // auto claim on. Once checked in, the claimed flag is not needed, since both claim views
        // end up hidden.
        if((dirtyFlags & 0x900L) != 0) {
                LiveData viewModelRewardClaimedView = null;
                if (viewModel != null) {
                    // read viewModel.rewardClaimedView
                    viewModelRewardClaimedView = viewModel.getRewardClaimedView();
                }
                updateLiveDataRegistration(4, viewModelRewardClaimedView);
                viewModelRewardClaimedViewSafeUnboxViewModelRewardClaimedViewGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelRewardClaimedView != null ? (Boolean) viewModelRewardClaimedView.getValue() : null);
            if((dirtyFlags & 0x100L) != 0) {
                    hideClaimTV = !viewModelRewardClaimedViewSafeUnboxViewModelRewardClaimedViewGetValue;
            }
        }
        // hideClaimTV keeps its !claimed value only when not checked in and auto claim is on;
        // every other case starts from false before the checked-in override below.
        if ((dirtyFlags & 0x8000L) == 0 || !viewModelAutoClaimEnabled) {
            hideClaimTV = false;
        }
        if((dirtyFlags & 0x78L) != 0) {
            // the check-in button goes away once checked in, without auto claim or after the reward was claimed
            if (autoClaimDisabled) {
                viewModelRewardClaimedViewSafeUnboxViewModelRewardClaimedViewGetValue = true;
            }
            if(viewModelRewardClaimedViewSafeUnboxViewModelRewardClaimedViewGetValue) {
                    dirtyFlags |= 0x400000L;
            }
            else {
                    dirtyFlags |= 0x200000L;
            }
            // Example: not checked in, auto claim on and reward not yet claimed gives
            // autoClaimDisabled false and claimed false, so the button is VISIBLE. When
            // rewardClaimedView later turns true, bit 0x10 reruns this block and the button
            // becomes GONE.
            checkInButtonVisibility = viewModelRewardClaimedViewSafeUnboxViewModelRewardClaimedViewGetValue ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        if((dirtyFlags & 0x78L) != 0) {
            if (viewModelCheckedInTodaySafeUnboxViewModelCheckedInTodayGetValue) {
                hideClaimTV = true;
            }
            if(hideClaimTV) {
                    dirtyFlags |= 0x100000L;
            }
            else {
                    dirtyFlags |= 0x80000L;
            }
            // Checked in today makes the claim text INVISIBLE, so it keeps its space. When not
            // checked in, it shows unless auto claim is on and the reward is still unclaimed, in
            // which case the check-in button is shown instead.
            claimTVVisibility = hideClaimTV ? android.view.View.INVISIBLE : android.view.View.VISIBLE;
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // 0x40 comes only from invalidateAll, so the listeners are attached on a full rebind
            // and not on each data change; the claim text and the check-in button both end in
            // onCheckInClick.
            this.claimTV.setOnClickListener(headerClickListener);
            this.checkInButton.setOnClickListener(checkInClickListener);
            this.closeButton.setOnClickListener(closeClickListener);
        }
        if ((dirtyFlags & 0x78L) != 0) {
            this.claimTV.setVisibility(claimTVVisibility);
            this.checkInButton.setVisibility(checkInButtonVisibility);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rewardTitleTV, viewModelRewardTitleGetValue);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            // The day count, 0 when missing, is handed to CoinsCenterBindingAdapters together with
            // the RecyclerView.
            CoinsCenterBindingAdapters.setCompletedCount(this.taskRecyclerView, viewModelCheckInDaysInt);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            RecyclerView recyclerView = this.taskRecyclerView;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(recyclerView, "recyclerView");
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            // Items are replaced only when the adapter is a BaseTaskAdapter and the list is
            // non-null; a null list or another adapter type leaves the shown rows as they were.
            // notifyDataSetChanged redraws every row, since no diff is computed.
            if (adapter != null && viewModelSubTasksGetValue != null && adapter instanceof BaseTaskAdapter) {
                BaseTaskAdapter taskAdapter = (BaseTaskAdapter) adapter;
                taskAdapter.items.clear();
                taskAdapter.items.addAll(viewModelSubTasksGetValue);
                taskAdapter.notifyDataSetChanged();
            }
        }
        if ((dirtyFlags & 0x68L) != 0) {
            // When not checked in today, checkedInLayout becomes INVISIBLE (keeping its space) and
            // checkInText becomes GONE; both are VISIBLE once checked in.
            this.checkedInLayout.setVisibility(viewModelCheckedInTodayInt2);
            this.checkInText.setVisibility(viewModelCheckedInTodayInt1);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id each CheckInClickListener was built with in the constructor; every
        // branch does nothing while no view model is set.
        switch(sourceId) {
            case 3: {
                if (viewModel != null) {
                    // Each tap on the close button posts a new Event wrapping Unit to the view
                    // model's ad reward events.
                    viewModel.get_adRewardEvents().setValue(new Event<>(kotlin.Unit.INSTANCE));
                }
                break;
            }
            case 1: {
                if (viewModel != null) {
                    // only execute method if v is not null
                    if(callbackArg_0 != null) {
                        // onCheckInClick needs a Context, which is taken from the tapped view; a
                        // null view skips the call.
                        viewModel.onCheckInClick(callbackArg_0.getContext());
                    }
                }
                break;
            }
            case 2: {
                if (viewModel != null) {
                    // only execute method if v is not null
                    if(callbackArg_0 != null) {
                        viewModel.onCheckInClick(callbackArg_0.getContext());
                    }
                }
                break;
            }
        }
    }
}
