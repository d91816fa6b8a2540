/*
 * Holds the coin icon and balance text of the coins view layout, so the code that shows a balance
 * can reach them as fields. inflate builds the layout and calls bind, which finds both children
 * under the FrameLayout root.
 */
package com.valvobex.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.live.hd.os.wallpapers.backgrounds.uhd4k.R;

/**
 * View binding for layout_coins_view: the coin icon and the balance text of a coins view.
 */
public final class LayoutCoinsViewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final ImageView coinIV;
    @NonNull
    public final TextView coinsBalanceTV;

    private LayoutCoinsViewBinding(@NonNull FrameLayout rootView, @NonNull ImageView coinIV,
            @NonNull TextView coinsBalanceTV) {
        this.rootView = rootView;
        this.coinIV = coinIV;
        this.coinsBalanceTV = coinsBalanceTV;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutCoinsViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached to take parent's layout params, then added to parent only when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.layout_coins_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutCoinsViewBinding bind(@NonNull View rootView) {
        // Both children are looked up once; later reads go through these fields.
        return new LayoutCoinsViewBinding((FrameLayout) rootView,
                rootView.findViewById(R.id.coinIV), rootView.findViewById(R.id.coinsBalanceTV));
    }
}
