/*
 * Sizes grid cells: a wallpaper spans spanCount divided by its section's effectGrid, e.g. 6 / 2 =
 * 3 for two per row. Any other item takes the full row.
 */
package app.feed

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valvobex.wallpaper.data.model.Wallpaper

class WallpaperSpanSizeLookup(private val fragment: WallpapersFeedFragment, private val layoutManager: RecyclerView.LayoutManager) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int = when (val item = fragment.listAdapter.getItem(position)) {
        is Wallpaper -> (layoutManager as GridLayoutManager).spanCount / item.sectionItem.effectGrid
        else -> (layoutManager as GridLayoutManager).spanCount
    }
}
