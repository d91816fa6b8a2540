/*
 * Keeps typed references to the views of the coin-unlock checkout layout. The static inflate
 * builds the view tree and delegates to bind. bind looks up every child by id under the root once
 * and hands them, with the root, to the private constructor. After that, callers read the public
 * fields and use getRoot for the root view.
 */
package com.valvobex.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.live.hd.os.wallpapers.backgrounds.uhd4k.R;

/**
 * View binding for coins_unlock_checkout_fragment: title, balance, the ad card and the cancel
 * and OK actions with OK's loading bar.
 */
public final class CoinsUnlockCheckoutFragmentBinding implements ViewBinding {
    /**
     * The root stays private; getRoot returns it typed as RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final CardView adLayout;
    @NonNull
    public final TextView cancelTV;
    @NonNull
    public final TextView coinsBalanceTV;
    @NonNull
    public final FrameLayout coinsEntryLayout;
    @NonNull
    public final ImageView ivLuckyAction;
    @NonNull
    public final ProgressBar loadingBar;
    @NonNull
    public final TextView okTV;
    @NonNull
    public final View outsideView;
    @NonNull
    public final TextView titleTV;

    /**
     * Reached only through bind, so each instance wraps a single view tree.
     */
    private CoinsUnlockCheckoutFragmentBinding(@NonNull RelativeLayout rootView,
            @NonNull CardView adLayout,
            @NonNull TextView cancelTV,
            @NonNull TextView coinsBalanceTV,
            @NonNull FrameLayout coinsEntryLayout,
            @NonNull ImageView ivLuckyAction,
            @NonNull ProgressBar loadingBar,
            @NonNull TextView okTV,
            @NonNull View outsideView,
            @NonNull TextView titleTV) {
        this.rootView = rootView;
        this.adLayout = adLayout;
        this.cancelTV = cancelTV;
        this.coinsBalanceTV = coinsBalanceTV;
        this.coinsEntryLayout = coinsEntryLayout;
        this.ivLuckyAction = ivLuckyAction;
        this.loadingBar = loadingBar;
        this.okTV = okTV;
        this.outsideView = outsideView;
        this.titleTV = titleTV;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CoinsUnlockCheckoutFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here, so parent only supplies layout params. The root is added to
        // parent by hand below when attachToParent is true; otherwise the caller places it.
        View root = inflater.inflate(R.layout.coins_unlock_checkout_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CoinsUnlockCheckoutFragmentBinding bind(@NonNull View rootView) {
        // bind casts the root to RelativeLayout, so it must be given this layout's root, not a
        // child. The lookups follow the constructor's parameter order.
        return new CoinsUnlockCheckoutFragmentBinding((RelativeLayout) rootView,
                rootView.findViewById(R.id.adLayout),
                rootView.findViewById(R.id.cancelTV),
                rootView.findViewById(R.id.coinsBalanceTV),
                rootView.findViewById(R.id.coinsEntryLayout),
                rootView.findViewById(R.id.ivLuckyAction),
                rootView.findViewById(R.id.loadingBar),
                rootView.findViewById(R.id.okTV),
                rootView.findViewById(R.id.outsideView),
                rootView.findViewById(R.id.titleTV));
    }
}
