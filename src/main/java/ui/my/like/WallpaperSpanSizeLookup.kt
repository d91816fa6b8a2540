/*
 * Gives each Wallpaper one of the grid's three columns, and gives any other item, such as an ad,
 * the whole row.
 */
package ui.my.like

import androidx.recyclerview.widget.GridLayoutManager
import com.valvobex.wallpaper.data.model.Wallpaper

class WallpaperSpanSizeLookup(private val fragment: LikedWallpapersFragment) :
    GridLayoutManager.SpanSizeLookup() {

    override fun getSpanSize(position: Int): Int {
        val item = fragment.adapter.getItem(position)
        return if (item is Wallpaper) 1 else 3
    }
}
