/*
 * Relays each ValueAnimator frame to one of two screens, chosen by the variant number given at
 * construction. Variant 0 writes the animated value into a check-in dialog's coin balance text.
 * Every other variant hands the frame to the wallpaper detail activity through CoinCounterUpdater.
 */
package app.coins;

import android.animation.ValueAnimator;

import app.detail.CoinCounterUpdater;

import com.valvobex.wallpaper.ui.coins.ContinuousCheckInDialogFragment;
import com.valvobex.wallpaper.ui.detail.WallpaperDetailActivity;

public final class AnimationUpdateHandler implements ValueAnimator.AnimatorUpdateListener {
    public final int variant;
    public final Object owner;

    public AnimationUpdateHandler(Object obj, int variant) {
        this.variant = variant;
        this.owner = obj;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The owner is cast to the type the variant implies, so an owner of another type throws
        // ClassCastException on the first frame.
        switch (this.variant) {
            case 0:
                ContinuousCheckInDialogFragment continuousCheckInDialogFragment = (ContinuousCheckInDialogFragment) this.owner;
                // Frames that arrive after the fragment is detached are skipped, so its view
                // binding is not used while the fragment is not added.
                if (continuousCheckInDialogFragment.isAdded()) {
                    continuousCheckInDialogFragment.getViewBinding().coinsBalanceTV.setText(valueAnimator.getAnimatedValue().toString());
                    return;
                }
                return;
            default:
                WallpaperDetailActivity wallpaperDetailActivity = (WallpaperDetailActivity) this.owner;
                // The activity's views are not touched here; the work is wrapped and passed to
                // runIfAlive.
                wallpaperDetailActivity.runIfAlive(new CoinCounterUpdater(wallpaperDetailActivity, valueAnimator));
                return;
        }
    }
}
