/*
 * Concrete binding for the rating dialog. mapBindings fills a fourteen-slot array, the constructor
 * hands ten views to RateBinding, clears binding tags and creates seven click callbacks, and
 * invalidateAll then schedules the first pass. executeBindings observes the state's rateEnabled
 * LiveData to enable the hint text, and on a full invalidate it attaches the callbacks. Clicks
 * return through _internalCallbackOnClick: the stars set the page, the hint text submits the
 * rating, and the title text asks for feedback. Submitting writes shared preferences, fires state
 * events and logs analytics. mDirtyFlags, guarded by synchronizing on this, is shared by all these
 * paths.
 */
package app.databinding;

import android.os.Bundle;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import reporting.Analytics;
import app.arch.Event;
import callback.OnClickListener;
import app.rateus.RateUsViewModel;
import app.util.BooleanPrefProvider;
import app.util.IntPrefProvider;
import app.util.SpUtils;

import com.live.hd.os.wallpapers.backgrounds.uhd4k.R;

public final class RateFeedbackBinding extends RateBinding implements OnClickListener.Listener {

    @Nullable
    public final OnClickListener mCallback1;
    @Nullable
    public final OnClickListener mCallback2;
    @Nullable
    public final OnClickListener mCallback3;
    @Nullable
    public final OnClickListener mCallback4;
    @Nullable
    public final OnClickListener mCallback5;
    @Nullable
    public final OnClickListener mCallback6;
    @Nullable
    public final OnClickListener mCallback7;
    /**
     * Bit 0x1 means the rateEnabled value changed, 0x2 a new state was set, and 0x4 a full
     * invalidate. Starting at -1 keeps every bit set until the constructor's invalidateAll resets
     * the value to 0x4.
     */
    public long mDirtyFlags = -1L;
    /**
     * Maps view ids to slots 8 to 13; slots 0 to 7 are filled without this table.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.touchView, 8);
        sViewsWithIds.put(R.id.sloganIV, 9);
        sViewsWithIds.put(R.id.rateHintTV, 10);
        sViewsWithIds.put(R.id.rateGroup, 11);
        sViewsWithIds.put(R.id.feedbackHintTV, 12);
        sViewsWithIds.put(R.id.feedbackGroup, 13);
    }

    public RateFeedbackBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }

    private RateFeedbackBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (android.widget.TextView) bindings[7]
                , (androidx.constraintlayout.widget.Group) bindings[13]
                , (androidx.constraintlayout.widget.Group) bindings[11]
                , (android.widget.TextView) bindings[6]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.ImageView) bindings[5]
                , (android.view.View) bindings[8]
        );
        // these views have no field but must still be of the expected type
        TextView feedbackHintText = (TextView) bindings[12];
        TextView rateHintText = (TextView) bindings[10];
        ImageView sloganImage = (ImageView) bindings[9];
        this.hintText.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.starIconFive.setTag(null);
        this.starIconFour.setTag(null);
        this.starIconOne.setTag(null);
        this.starIconThree.setTag(null);
        this.starIconTwo.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Callback ids 1 to 7 are the sourceId values _internalCallbackOnClick switches on.
        // Creation order does not matter, only that all seven exist before invalidateAll.
        mCallback2 = new OnClickListener(this, 2);
        mCallback6 = new OnClickListener(this, 6);
        mCallback4 = new OnClickListener(this, 4);
        mCallback5 = new OnClickListener(this, 5);
        mCallback1 = new OnClickListener(this, 1);
        mCallback7 = new OnClickListener(this, 7);
        mCallback3 = new OnClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assignment also clears bits 0x1 and 0x2. Nothing is lost, because executeBindings
            // re-reads the state and the LiveData whenever any of the three bits is set.
            mDirtyFlags = 0x4L;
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
        // Only variable id 6 is accepted; any other id returns false. A value that is not a
        // RateUsViewModel throws ClassCastException.
        if (6 == variableId) {
            setState((RateUsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setState(@Nullable RateUsViewModel State) {
        this.state = State;
        synchronized (this) {
            // Bit 0x2 makes the next executeBindings read rateEnabled from the new state and move
            // the LiveData observation to it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeStateRateEnabled((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStateRateEnabled(LiveData<Boolean> StateRateEnabled, int fieldId) {
        // A fieldId of 0 means the whole LiveData value changed. Setting bit 0x1 and returning
        // true reports the change, so the next pass re-reads the value.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<Boolean> stateRateEnabled = null;
        RateUsViewModel state = this.state;
        boolean stateRateEnabledGetValue = false;
        if ((dirtyFlags & 0x7L) != 0) {
                if (state != null) {
                    stateRateEnabled = state.rateEnabled;
                }
                // Registering again on each pass follows a replaced state to its own rateEnabled,
                // so later value changes keep arriving through slot 0 of onFieldChange.
                updateLiveDataRegistration(0, stateRateEnabled);

                // safeUnbox turns a null value into false, so the hint text stays disabled until
                // rateEnabled holds true.
                stateRateEnabledGetValue = ViewDataBinding.safeUnbox(
                        stateRateEnabled != null ? stateRateEnabled.getValue() : null);
        }
        // Listeners are attached only on a full invalidate. The callbacks read this.state when
        // clicked, so a state change needs no new listeners.
        if ((dirtyFlags & 0x4L) != 0) {
            this.hintText.setOnClickListener(mCallback6);
            this.titleText.setOnClickListener(mCallback7);
            this.starIconFive.setOnClickListener(mCallback5);
            this.starIconFour.setOnClickListener(mCallback4);
            this.starIconOne.setOnClickListener(mCallback1);
            this.starIconThree.setOnClickListener(mCallback3);
            this.starIconTwo.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.hintText.setEnabled(stateRateEnabledGetValue);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // isCheckedRate: five stars chosen, not rated yet and rated version below 18
        boolean isCheckedRate = false;
        // The state is read when the click happens, so the latest setState value is used; with a
        // null state, every source does nothing.
        RateUsViewModel state = this.state;
        boolean stateJavaLangObjectNull = false;

        switch(sourceId) {
            // Sources 1 to 5 are star icons one to five, and each sets the page to its own count;
            // for example, tapping starIconThree calls setPage(3).
            case 1: {
                stateJavaLangObjectNull = (state) != (null);
                if (stateJavaLangObjectNull) {
                    state.setPage(1);
                }
                break;
            }
            case 2: {
                stateJavaLangObjectNull = (state) != (null);
                if (stateJavaLangObjectNull) {
                    state.setPage(2);
                }
                break;
            }
            case 3: {
                stateJavaLangObjectNull = (state) != (null);
                if (stateJavaLangObjectNull) {
                    state.setPage(3);
                }
                break;
            }
            case 4: {
                stateJavaLangObjectNull = (state) != (null);
                if (stateJavaLangObjectNull) {
                    state.setPage(4);
                }
                break;
            }
            case 5: {
                stateJavaLangObjectNull = (state) != (null);
                if (stateJavaLangObjectNull) {
                    state.setPage(5);
                }
                break;
            }
            // Source 6 is the hint text. If the page value is null, nothing is saved, fired or
            // logged.
            case 6: {
                stateJavaLangObjectNull = (state) != (null);
                if (stateJavaLangObjectNull) {
                    Integer statePageIndexDataValue = state.pageIndexData.getValue();
                    if (statePageIndexDataValue == null) {
                        break;
                    }
                    int statePageIndexDataGetValue = statePageIndexDataValue.intValue();
                    checkRate: {
                        // Only a five-star page can take the rate path; any other page goes
                        // straight to hideEvent below.
                        if (statePageIndexDataGetValue == 5) {
                            // preferences are only read once SpUtils has been initialised
                            Object ratedFiveStar = Boolean.FALSE;
                            BooleanPrefProvider ratedFiveStarProvider = new BooleanPrefProvider("rated_five_star", false);
                            // If SpUtils has no preferences yet, the error is logged and the
                            // default false is kept, so the check acts as if no five-star rating
                            // was stored.
                            if (SpUtils.preferences == null) {
                                Log.e("SPUtils", "init SHOULD called before any other functions!");
                            } else {
                                ratedFiveStar = ratedFiveStarProvider.invoke();
                            }
                            if (!(Boolean) ratedFiveStar) {
                                Object ratedVersionCode = 0;
                                IntPrefProvider ratedVersionCodeProvider = new IntPrefProvider("rated_version_code", 0);
                                if (SpUtils.preferences == null) {
                                    Log.e("SPUtils", "init SHOULD called before any other functions!");
                                } else {
                                    ratedVersionCode = ratedVersionCodeProvider.invoke();
                                }
                                // Worked cases: a stored version of 0 passes, since 0 is below 18.
                                // Once any submit has stored 18, the test 18 > 18 is false, so a
                                // later five-star submit takes hideEvent.
                                if (18 > ((Number) ratedVersionCode).intValue()) {
                                    isCheckedRate = true;
                                }
                            }
                            if (isCheckedRate) {
                                SpUtils.INSTANCE.putBoolean("rated_five_star", true);
                                state.rateEvent.setValue(new Event<>(kotlin.Unit.INSTANCE));
                                state.dismissEvent.setValue(new Event<>(kotlin.Unit.INSTANCE));
                                // Leaving the labelled block skips hideEvent, so the rate path
                                // fires rate and dismiss but never hide.
                                break checkRate;
                            }
                        }
                        state.hideEvent.setValue(new Event<>(kotlin.Unit.INSTANCE));
                    }
                    // Runs on both paths, so every submit that has a page blocks the rate path for
                    // later five-star submits.
                    SpUtils.INSTANCE.putInt("rated_version_code", 18);
                    String source = state.source;
                    // A null source throws here, after the preferences were already written but
                    // before the event is logged.
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(source, "source");
                    Bundle bundle = new Bundle();
                    bundle.putString("source", source);
                    // cnt is the chosen page as text; for example, "5" for five stars.
                    bundle.putString("cnt", String.valueOf(statePageIndexDataGetValue));
                    Analytics.INSTANCE.logEvent("rate", "button_click", bundle);
                }
                break;
            }
            case 7: {
                stateJavaLangObjectNull = (state) != (null);
                if (stateJavaLangObjectNull) {
                    // Source 7 is the title text; it fires feedback, then dismiss.
                    state.feedbackEvent.setValue(new Event<>(kotlin.Unit.INSTANCE));
                    state.dismissEvent.setValue(new Event<>(kotlin.Unit.INSTANCE));
                }
                break;
            }
        }
    }
}
