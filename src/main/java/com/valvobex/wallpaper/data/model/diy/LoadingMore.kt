package com.valvobex.wallpaper.data.model.diy

import com.valvobex.wallpaper.data.model.Multiple

object LoadingMore: Multiple {
    /**
     * A fixed view type for the loading-more footer row.
     */
    const val VIEW_TYPE_LOADING_MORE = 99

    override val viewType: Int get() = VIEW_TYPE_LOADING_MORE
}
