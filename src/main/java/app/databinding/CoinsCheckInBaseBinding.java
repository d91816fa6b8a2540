/*
 * Declares the view fields and the view model variable for continuous_check_in_fragment, and
 * leaves setViewModel to the generated subclass. inflate goes through DataBindingUtil, which
 * creates the concrete binding for this layout and returns it as this type. The subclass passes
 * the views up to the constructor; nothing is looked up here, so every field is fixed once
 * construction ends.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.coins.ContinuousCheckInViewModel;

import com.live.hd.os.wallpapers.backgrounds.uhd4k.R;

/**
 * Base data binding for the continuous check-in dialog layout (continuous_check_in_fragment);
 * CoinsCheckInBindingImpl fills it in. It observes five LiveData fields of the view model.
 */
public abstract class CoinsCheckInBaseBinding extends ViewDataBinding {
    @NonNull
    public final ImageView anim2IV;

    @NonNull
    public final ImageView anim3IV;

    @NonNull
    public final ImageView anim4IV;

    @NonNull
    public final ImageView anim5IV;

    @NonNull
    public final ImageView animIV;

    @NonNull
    public final ImageView coinIV;

    @NonNull
    public final TextView coinsBalanceTV;

    @NonNull
    public final TextView claimTV;

    @NonNull
    public final TextView rewardTitleTV;

    @NonNull
    public final View continuousCheckInView;

    @NonNull
    public final RecyclerView taskRecyclerView;

    @NonNull
    public final FrameLayout checkedInLayout;

    @NonNull
    public final ImageView lightIV;

    @NonNull
    public final View maskIV;

    /**
     * Written by the subclass's setViewModel and read back by getViewModel; it stays null until a
     * model is set.
     */
    @Bindable
    protected ContinuousCheckInViewModel viewModel;

    protected CoinsCheckInBaseBinding(Object _bindingComponent, View _root, ImageView anim2IV,
            ImageView anim3IV, ImageView anim4IV, ImageView anim5IV, ImageView animIV,
            ImageView coinIV, TextView coinsBalanceTV, TextView claimTV, TextView rewardTitleTV,
            View continuousCheckInView, RecyclerView taskRecyclerView, FrameLayout checkedInLayout,
            ImageView lightIV, View maskIV) {
        // The 5 sizes the table of observable fields that the base class tracks: one slot per
        // observed value, which the subclass registers by index.
        super(_bindingComponent, _root, 5);
        this.anim2IV = anim2IV;
        this.anim3IV = anim3IV;
        this.anim4IV = anim4IV;
        this.anim5IV = anim5IV;
        this.animIV = animIV;
        this.coinIV = coinIV;
        this.coinsBalanceTV = coinsBalanceTV;
        this.claimTV = claimTV;
        this.rewardTitleTV = rewardTitleTV;
        this.continuousCheckInView = continuousCheckInView;
        this.taskRecyclerView = taskRecyclerView;
        this.checkedInLayout = checkedInLayout;
        this.lightIV = lightIV;
        this.maskIV = maskIV;
    }

    /**
     * Accepts null; the subclass decides how a missing model is bound.
     */
    public abstract void setViewModel(@Nullable ContinuousCheckInViewModel viewModel);

    @Nullable
    public ContinuousCheckInViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static CoinsCheckInBaseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // The result is whatever binding DataBindingUtil maps this layout to. The inflated view is
        // added to root only when attachToRoot is true.
        return DataBindingUtil.inflate(inflater, R.layout.continuous_check_in_fragment, root,
                attachToRoot);
    }
}
