/*
 * Grants a gift unlock for the current wallpaper. With no reward coins the unlock is saved at
 * once; otherwise the coin counter animates from the current balance up by the reward before the
 * same unlock step runs. The nested claimRewardState marks unlocking, credits any coins and calls
 * updateUnlockedBy(4). It then saves and reassigns the wallpaper, tracks it as a gift and
 * refreshes the function views.
 */
package app.detail

import android.animation.Animator
import android.animation.ValueAnimator
import androidx.lifecycle.lifecycleScope
import app.coins.AnimationUpdateHandler
import app.events.gone
import app.events.invisible
import app.events.trackUnlock
import com.valvobex.wallpaper.ui.detail.WallpaperDetailActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class UnlockClickHandler(
    private val activity: WallpaperDetailActivity
) : (Unit) -> Unit {

    override fun invoke(value: Unit) {
        fun claimRewardState() {
            activity.detailViewModel.unlocking = true
            // With no wallpaper value, only the unlocking flag and the view refresh happen.
            activity.detailViewModel.wallpaper.value?.let { wallpaper ->
                val rewardCoin = wallpaper.lock.rewardCoin
                if (rewardCoin > 0) {
                    activity.detailViewModel.repository.saveCoins(rewardCoin)
                }
                wallpaper.state.updateUnlockedBy(4)
                activity.detailViewModel.saveUnlockedWallpaper(wallpaper)

                activity.detailViewModel.wallpaper.value = wallpaper

                wallpaper.trackUnlock(
                    activity.detailViewModel.source,
                    "gift",
                    wallpaper.lock.rewardCoin,
                    null
                )
            }
            activity.updateFunctionViews()
        }

        // A null wallpaper or a missing lock counts as zero coins, so the unlock happens without
        // animation.
        val coinAmount = activity.detailViewModel.wallpaperLive.value?.lock?.rewardCoin ?: 0
        if (coinAmount <= 0) {
            claimRewardState()
        } else {
            activity.lifecycleScope.launch {
                activity.binding.ivSubscribe.gone()
                activity.binding.coinsEntryLayout.invisible()
                delay(300)
                // Example: a balance of 50 and a reward of 20 animate from 50 to 70. A null
                // balance starts from 0.
                val start: Int = activity.detailViewModel.coinsBalance.value ?: 0
                val end: Int = start + coinAmount
                val valueAnimator = ValueAnimator.ofInt(start, end)
                valueAnimator.addUpdateListener(AnimationUpdateHandler(activity, 1))
                valueAnimator.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                    override fun onAnimationCancel(animation: Animator) {}

                    override fun onAnimationEnd(animation: Animator) {
                        // The unlock is claimed only at the end of the count-up. hideLoading
                        // follows 200 ms later, and only if the activity is still alive.
                        claimRewardState()
                        activity.lifecycleScope.launch {
                            delay(200)
                            activity.runIfAlive { activity.detailViewModel.hideLoading() }
                        }
                    }
                })
                valueAnimator.start()
            }
        }
    }

}
