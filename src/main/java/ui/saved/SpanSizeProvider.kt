package ui.saved

import androidx.recyclerview.widget.GridLayoutManager
import com.valvobex.wallpaper.data.model.Wallpaper

internal class SpanSizeProvider(private val fragment: SavedWallpapersFragment) : GridLayoutManager.SpanSizeLookup() {

    // Wallpapers take one column; any other item fills the whole row.
    override fun getSpanSize(position: Int): Int {
        // Wallpapers take one of the three columns; ads and other items fill a whole row.
        return if (fragment.adapter.getItem(position) is Wallpaper) 1 else 3
    }
}
