/*
 * Holds direct references to the four views of the coins content layout, so callers reach them
 * without repeated lookups. bind builds one from an existing view tree.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valvobex.wallpaper.ui.coins.CoinsViewLayout;
import com.valvobex.wallpaper.ui.coins.lucky.LuckySpinLayout;
import com.valvobex.wallpaper.ui.coins.lucky.view.LuckyLayout;

/**
 * View binding for the coins content area holding coin, lucky and spin layouts side by side inside
 * adLayout; getRoot is the outer ConstraintLayout.
 */
public final class CoinsLuckyContentBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout adLayout;

    @NonNull
    public final CoinsViewLayout coinLayout;

    @NonNull
    public final LuckyLayout luckLayout;

    @NonNull
    public final LuckySpinLayout luckSpin;

    public CoinsLuckyContentBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout adLayout,
            @NonNull CoinsViewLayout coinLayout, @NonNull LuckyLayout luckLayout,
            @NonNull LuckySpinLayout luckSpin) {
        this.rootView = rootView;
        this.adLayout = adLayout;
        this.coinLayout = coinLayout;
        this.luckLayout = luckLayout;
        this.luckSpin = luckSpin;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static CoinsLuckyContentBinding bind(@NonNull View rootView) {
        // bind expects rootView to be a ConstraintLayout, or the cast throws. Each child is found
        // with findViewById, which searches rootView and all its descendants and yields null for
        // an id it cannot find.
        return new CoinsLuckyContentBinding((ConstraintLayout) rootView,
                rootView.findViewById(R.id.adLayout), rootView.findViewById(R.id.coinLayout),
                rootView.findViewById(R.id.luckLayout), rootView.findViewById(R.id.luckSpin));
    }
}
