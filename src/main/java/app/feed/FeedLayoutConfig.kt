/*
 * Lazily reads the promotion card dimensions from resources once, through the application context.
 * It keeps a start, middle and end margin triple for spacing the cards in a row, and a width and
 * height pair used to size the card images.
 */
package app.feed

import android.graphics.Rect
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R
import com.valvobex.wallpaper.WallpaperApplication

object FeedLayoutConfig {
    val childMargin: Lazy<Triple<Rect, Rect, Rect>> = lazy {
        val c = WallpaperApplication.context
        val f = c.resources.getDimensionPixelSize(R.dimen.feed_promotion_child_margin_space)

        // Only the left and right edges take the spacing f; top and bottom stay 0.
        val start = Rect(0,0, f, 0)
        val middle = Rect(f, 0, 0, 0)
        val end = Rect(f, 0,f,0)
        Triple(start, middle, end)
    }

    fun getChildMargin() = childMargin.value

    val childSize: Lazy<Pair<Int, Int>> = lazy {
        val c = WallpaperApplication.context
        val cw = c.resources.getDimensionPixelSize(R.dimen.feed_promotion_child_vh_width)
        val ch = c.resources.getDimensionPixelSize(R.dimen.feed_promotion_child_vh_height)
        Pair(cw, ch)
    }

}
