/*
 * Rebinds the fragment's like icon to each liked value it receives.
 */
package coins.checkout

import appflow.AppFlowUtils

class LikedStateObserver(private val fragment: CoinsNotEnoughFragment) : (Int) -> Unit {
    override fun invoke(liked: Int) {
        AppFlowUtils.bindLikedState(fragment.binding.ivLikeWallpaper, liked)
    }
}
