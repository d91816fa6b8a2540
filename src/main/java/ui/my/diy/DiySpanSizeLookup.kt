/*
 * Gives each DiyWallpaper one grid span and any other item three spans, reading items from the
 * fragment's list adapter.
 */
package ui.my.diy

import androidx.recyclerview.widget.GridLayoutManager
import com.valvobex.wallpaper.data.model.diy.DiyWallpaper

class DiySpanSizeLookup(private val fragment: DiyWallpapersFragment): GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        val item = fragment.listAdapter.getItem(position)
        return if (item is DiyWallpaper) 1 else 3
    }
}
