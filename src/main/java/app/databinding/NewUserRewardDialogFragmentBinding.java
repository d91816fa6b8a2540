/*
 * Connects the new-user reward dialog's views to a NewUserRewardViewModel by hand. setViewModel or
 * invalidateAll marks the binding pending and asks for a rebind. executeBindings then clears the
 * flag and installs a root click listener bound to the current model. The three child views are
 * found once in the constructor; only the click listener depends on the model.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.live.hd.os.wallpapers.backgrounds.uhd4k.R;

import app.coins.NewUserRewardViewModel;

/**
 * Data binding for new_user_reward_dialog_fragment: the balance and reward texts and the coins
 * entry the reward flies to; a tap on the dialog claims the reward through the view model.
 */
public class NewUserRewardDialogFragmentBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final FrameLayout fakeCoinsEntryLayout;
    @Nullable
    private NewUserRewardViewModel viewModel;
    /**
     * True from any change until executeBindings runs; hasPendingBindings reports it.
     */
    private boolean pending;

    public NewUserRewardDialogFragmentBinding(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // Passes 0 observed fields: nothing here is observed, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0);
        this.titleText = root.findViewById(R.id.titleText);
        this.subtitleText = root.findViewById(R.id.subtitleText);
        this.fakeCoinsEntryLayout = root.findViewById(R.id.fakeCoinsEntryLayout);
        root.setTag(null);
        // Schedules the first bind, so the listener state is set even if no view model is ever
        // given; with a null model the listener is null.
        invalidateAll();
    }

    @NonNull
    public static NewUserRewardDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.new_user_reward_dialog_fragment, root,
                attachToRoot);
    }

    @Nullable
    public NewUserRewardViewModel getViewModel() {
        return viewModel;
    }

    public void setViewModel(@Nullable NewUserRewardViewModel viewModel) {
        this.viewModel = viewModel;
        pending = true;
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Matches on the value's type, not on variableId, so any id carrying a
        // NewUserRewardViewModel sets it. A null value returns false and leaves the model
        // unchanged.
        if (value instanceof NewUserRewardViewModel) {
            setViewModel((NewUserRewardViewModel) value);
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        pending = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return pending;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        pending = false;
        // Captured in a local so the lambda keeps the model from this bind even if setViewModel
        // swaps it before the next rebind.
        final NewUserRewardViewModel model = viewModel;
        // A null model removes the listener, so taps on the dialog do nothing until a model is
        // set.
        getRoot().setOnClickListener(model == null ? null : v -> model.claim());
    }
}
