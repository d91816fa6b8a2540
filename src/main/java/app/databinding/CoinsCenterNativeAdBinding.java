/*
 * Wraps the FrameLayout root of coins_center_native_ad so callers get it as a ViewBinding; no
 * child views are bound, and inflate and bind are the only ways to get an instance.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.live.hd.os.wallpapers.backgrounds.uhd4k.R;

/**
 * View binding for coins_center_native_ad: the frame a coins center native ad is shown in.
 */
public final class CoinsCenterNativeAdBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootLayout;

    /**
     * Private, so instances come only from inflate or bind.
     */
    private CoinsCenterNativeAdBinding(@NonNull FrameLayout rootLayout) {
        this.rootLayout = rootLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static CoinsCenterNativeAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent only supplies layout params; attaching happens in the next step and needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.coins_center_native_ad, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CoinsCenterNativeAdBinding bind(@NonNull View rootView) {
        // No lookup is done because the root is the only view; the cast throws ClassCastException
        // if the layout root is not a FrameLayout.
        return new CoinsCenterNativeAdBinding((FrameLayout) rootView);
    }
}
