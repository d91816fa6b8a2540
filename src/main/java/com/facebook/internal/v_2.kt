/*
 * Holds the app's shared flags and caches the three wallpaper-type badge drawables, loading each
 * from resources on its first request.
 */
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

    /** The badges, loaded once and kept until a feed list lets them go. */
    @JvmField
    var b: Drawable? = null
    /**
     * Cached parallax badge, filled by c; while getDrawable returns null, the field stays null and
     * the next call loads again.
     */
    @JvmField
    var c: Drawable? = null
    /**
     * Cached video badge, filled by d in the same way.
     */
    @JvmField
    var d: Drawable? = null

    /** Gravity wallpaper badge. */
    @JvmStatic
    fun b(context: Context): Drawable? = b ?: ContextCompat.getDrawable(context, R.drawable.ic_nav_gravity).also { b = it }

    /** Parallax wallpaper badge. */
    @JvmStatic
    fun c(context: Context): Drawable? = c ?: ContextCompat.getDrawable(context, R.drawable.ic_nav_parallax).also { c = it }

    /** Video wallpaper badge. */
    @JvmStatic
    fun d(context: Context): Drawable? = d ?: ContextCompat.getDrawable(context, R.drawable.ic_nav_video).also { d = it }

    /** Logs an exception that a background job caught and went on from. */
    @JvmStatic
    fun h(throwable: Throwable) {
        // Only prints the stack trace to standard error; nothing is rethrown, so the job goes on.
        throwable.printStackTrace()
    }
}
