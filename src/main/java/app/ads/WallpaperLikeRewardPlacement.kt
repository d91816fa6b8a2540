/*
 * Shared reward placement for wallpaper_like_reward with default premium gating.
 */
package app.ads

class WallpaperLikeRewardPlacement : AdGatedPlacement("wallpaper_like_reward") {
    companion object {
        val instance: WallpaperLikeRewardPlacement = WallpaperLikeRewardPlacement()
    }
}
