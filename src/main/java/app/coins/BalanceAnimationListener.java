/*
 * Pushes each animation frame's value into a CoinsViewLayout's balance label. The value is
 * converted with toString, so an Integer animator at 120 shows "120".
 */
package app.coins;

import android.animation.ValueAnimator;

import com.valvobex.wallpaper.ui.coins.CoinsViewLayout;

public final class BalanceAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final CoinsViewLayout coinsViewLayout;

    public BalanceAnimationListener(CoinsViewLayout coinsViewLayout) {
        this.coinsViewLayout = coinsViewLayout;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        this.coinsViewLayout.setBalanceText(valueAnimator.getAnimatedValue().toString());
    }
}
