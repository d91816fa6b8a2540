package com.facebook.internal

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R

/**
 * The app's own shared helpers: the one-time ActivityThread hook flag, a flag the lucky screen
 * resets, exception logging for background jobs, and the feed's wallpaper-type badges.
 */
object v_2 {
    /** Set once the ActivityThread handler callback is installed, or its install failed. */
    @JvmField
    var a = false

    @JvmField
    var e = false

    /** Gravity wallpaper badge. */
    @JvmStatic
    fun b(context: Context): Drawable? = ContextCompat.getDrawable(context, R.drawable.ic_nav_gravity)

    /** Parallax wallpaper badge. */
    @JvmStatic
    fun c(context: Context): Drawable? = ContextCompat.getDrawable(context, R.drawable.ic_nav_parallax)

    /** Video wallpaper badge. */
    @JvmStatic
    fun d(context: Context): Drawable? = ContextCompat.getDrawable(context, R.drawable.ic_nav_video)

    /** Logs an exception that a background job caught and went on from. */
    @JvmStatic
    fun h(throwable: Throwable) {
        throwable.printStackTrace()
    }
}
