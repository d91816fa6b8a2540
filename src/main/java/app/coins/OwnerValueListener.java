/*
 * Copies each animation frame's value into the view model's coinsText as a string, so observers of
 * coinsText see every intermediate value the animator produces.
 */
package app.coins;

import android.animation.ValueAnimator;

public final class OwnerValueListener implements ValueAnimator.AnimatorUpdateListener {
    public final CoinsCenterViewModel viewModel;

    public OwnerValueListener(CoinsCenterViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        CoinsCenterViewModel coinsCenterViewModel = this.viewModel;
        coinsCenterViewModel.coinsText.setValue(valueAnimator.getAnimatedValue().toString());
    }
}
