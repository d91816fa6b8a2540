/*
 * Holds direct references to the views of the coins-not-enough layout, so callers reach them as
 * fields instead of repeating lookups. inflate creates the layout and hands its root to bind. bind
 * finds each child by id once and passes them all to the private constructor. getRoot returns the
 * root for the caller to show or attach.
 */
package com.valvobex.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.live.hd.os.wallpapers.backgrounds.uhd4k.R;

/**
 * View binding for coins_not_enough_fragment: balance, lucky and like buttons, the ad card and
 * the unlock and get-coins actions.
 */
public final class CoinsNotEnoughFragmentBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, whose return type is narrowed to RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final CardView adLayout;
    @NonNull
    public final TextView coinsBalanceTV;
    @NonNull
    public final FrameLayout coinsEntryLayout;
    @NonNull
    public final TextView getCoinsTV;
    @NonNull
    public final ImageView ivLikeWallpaper;
    @NonNull
    public final ImageView ivLuckyAction;
    @NonNull
    public final View outsideView;
    @NonNull
    public final TextView unlockAllTV;

    /**
     * Only bind calls this constructor, so every binding wraps exactly one inflated view tree.
     */
    private CoinsNotEnoughFragmentBinding(@NonNull RelativeLayout rootView,
            @NonNull CardView adLayout,
            @NonNull TextView coinsBalanceTV,
            @NonNull FrameLayout coinsEntryLayout,
            @NonNull TextView getCoinsTV,
            @NonNull ImageView ivLikeWallpaper,
            @NonNull ImageView ivLuckyAction,
            @NonNull View outsideView,
            @NonNull TextView unlockAllTV) {
        this.rootView = rootView;
        this.adLayout = adLayout;
        this.coinsBalanceTV = coinsBalanceTV;
        this.coinsEntryLayout = coinsEntryLayout;
        this.getCoinsTV = getCoinsTV;
        this.ivLikeWallpaper = ivLikeWallpaper;
        this.ivLuckyAction = ivLuckyAction;
        this.outsideView = outsideView;
        this.unlockAllTV = unlockAllTV;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CoinsNotEnoughFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false, so the root takes layout params from parent without
        // being added to it. It is added by hand below only when attachToParent is true.
        View root = inflater.inflate(R.layout.coins_not_enough_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CoinsNotEnoughFragmentBinding bind(@NonNull View rootView) {
        // The root is cast to RelativeLayout, so bind expects the root view of this layout, not a
        // child. The children are found under it by id and passed in constructor order.
        return new CoinsNotEnoughFragmentBinding((RelativeLayout) rootView,
                rootView.findViewById(R.id.adLayout),
                rootView.findViewById(R.id.coinsBalanceTV),
                rootView.findViewById(R.id.coinsEntryLayout),
                rootView.findViewById(R.id.getCoinsTV),
                rootView.findViewById(R.id.ivLikeWallpaper),
                rootView.findViewById(R.id.ivLuckyAction),
                rootView.findViewById(R.id.outsideView),
                rootView.findViewById(R.id.unlockAllTV));
    }
}
