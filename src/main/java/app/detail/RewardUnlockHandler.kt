/*
 * On a gift unlock request, asks the detail view model for a reward. Its callback notifies coins,
 * shows the gift reward ad and logs a click event with the wallpaper's reward coin count.
 */
package app.detail

import app.ads.GiftWallpaperUnlockReward
import app.events.logEvent
import com.valvobex.wallpaper.ui.detail.WallpaperDetailActivity

class RewardUnlockHandler(private val activity: WallpaperDetailActivity) :
    (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        with(activity) {
            detailViewModel.tryReward(applicationContext, { wallpaper ->
                wallpaperActionViewModel.notifyCoins(258)
                // A ready ad goes through showIfReady, otherwise show is called; a false result
                // from either one shows the unlock-failed message.
                if (!GiftWallpaperUnlockReward.run {
                        if (isReady()) showIfReady(activity) else show(activity)
                    }) {
                    showUnlockFailed()
                }
                logEvent("w_detail", "gift_unlock_click", detailViewModel.source.let {
                    com.facebook.appevents.i_2.e(wallpaper, it, null)
                        .apply {
                            putString("reason", "gift")
                            putString("cnt", wallpaper.lock.rewardCoin.toString())
                        }
                })
            })
        }
    }
}
