package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valvobex.wallpaper.ui.coins.CoinsViewLayout;
import com.valvobex.wallpaper.ui.coins.lucky.LuckySpinLayout;
import com.valvobex.wallpaper.ui.coins.lucky.view.LuckyLayout;

/**
 * View binding for the coins content area holding coin, lucky and spin layouts side by side inside
 * frameLayout; getRoot is the outer ConstraintLayout.
 */
public final class CoinsLuckyContentBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final CoinsViewLayout coinsView;

    @NonNull
    public final LuckyLayout luckyView;

    @NonNull
    public final LuckySpinLayout luckySpinView;

    public CoinsLuckyContentBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout frameLayout,
            @NonNull CoinsViewLayout coinsView, @NonNull LuckyLayout luckyView,
            @NonNull LuckySpinLayout luckySpinView) {
        this.rootLayout = rootView;
        this.frameLayout = frameLayout;
        this.coinsView = coinsView;
        this.luckyView = luckyView;
        this.luckySpinView = luckySpinView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
