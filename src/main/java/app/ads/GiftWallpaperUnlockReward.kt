/*
 * Interstitial placement for gift_wallpaper_unlock that opts out of premium blocking.
 */
package app.ads

object GiftWallpaperUnlockReward : InterstitialPlacement(
    oid = "gift_wallpaper_unlock",
) {
    override val isBlockedWhenPremium: Boolean
        get() = false

}
