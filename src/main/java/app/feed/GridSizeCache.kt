/*
 * Computes grid cell sizes from the screen width and screen ratio, and caches each result by
 * column count for the life of the process. It also lazily reads the mystery view holder sizes and
 * paddings from resources into one shared params object.
 */
package app.feed

import android.content.Context
import android.graphics.Rect
import android.widget.LinearLayout
import androidx.collection.ArrayMap
import app.util.ScreenUtils
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R
import com.valvobex.wallpaper.WallpaperApplication

object GridSizeCache {

    /**
     * Maps a column count to its rounded width and height in pixels. Once a size is stored it is
     * never recomputed, even if a later call passes a different context.
     */
    val sizeCache = ArrayMap<Int, Pair<Int, Int>>(2)
    val layoutCache =
        ArrayMap<Int, Pair<LinearLayout.LayoutParams, LinearLayout.LayoutParams>>(2)

    /**
     * The big and small verify paddings each use the same inset on the left and right, and another
     * on the top and bottom.
     */
    val dimens: Lazy<MysteryChildViewParams> = lazy {
        val c = WallpaperApplication.context

        val f = c.resources.getDimensionPixelSize(R.dimen.mystery_verify_big_vh_padding_left_right)
        val g = c.resources.getDimensionPixelSize(R.dimen.mystery_verify_big_vh_padding_top_bottom)
        val rect1 = Rect(f, g, f, g)

        val f1 =
            c.resources.getDimensionPixelSize(R.dimen.mystery_verify_small_vh_padding_left_right)
        val g1 = c.resources.getDimensionPixelSize(R.dimen.mystery_verify_small_vh_padding_top_bottom)
        val rect2 = Rect(f1, g1, f1, g1)

        MysteryChildViewParams(
            c.resources.getDimension(R.dimen.mystery_title_big_view_holder_size),
            c.resources.getDimension(R.dimen.mystery_title_small_view_holder_size),
            c.resources.getDimension(R.dimen.mystery_verify_big_view_holder_size),
            c.resources.getDimension(R.dimen.mystery_verify_small_view_holder_size),
            rect1,
            rect2
        )
    }

    fun getDimens () = dimens.value

    /**
     * Returns the cached pair when one exists. Otherwise it takes the total dp margin from the
     * screen width, splits the rest evenly across the columns, and derives the height from the
     * screen ratio.
     */
    fun getGridSize(context: Context, column: Int): Pair<Int, Int> {
        if (sizeCache.containsKey(column)) {
            val get = sizeCache[column]
            if (get != null) {
                return get
            }
        }
        //fixme 32, 5 是margin
        val screenWidth = ScreenUtils.screenWidth
        // The margin is 32 dp plus 5 dp for each gap between columns. For 3 columns that is 2*5+32
        // = 42 dp.
        val horizontalMargin = ScreenUtils.dpToPx((column - 1) * 5 + 32)
        val width = (screenWidth - horizontalMargin) / column
        val height = width / ScreenUtils.getScreenRatio(context)
        // Adding 0.5 before toInt rounds each positive dimension half up to a whole pixel.
        val pair = Pair((width + 0.5).toInt(), ((height + 0.5).toInt()))
        sizeCache[column] = pair
        return pair
    }

}
