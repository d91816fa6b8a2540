package app.ads

/** Wallpaper feed native slot. */
object WallpaperFeedNative : NativePlacement(oid = "wallpaper_feed_native", null, 3)
