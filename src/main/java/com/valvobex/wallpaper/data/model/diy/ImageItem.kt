package com.valvobex.wallpaper.data.model.diy

import com.valvobex.wallpaper.data.model.Multiple

/**
 * A list entry for a single image, shown with view type 3.
 */
class ImageItem(val imgUrl: String): Multiple {
    override val viewType: Int get() = 3
}
