package com.valvobex.wallpaper.data.model.diy

import com.valvobex.wallpaper.data.model.Multiple

/**
 * Reports view type 1, the same as ChoseLocalPhoto, so both map to one layout.
 */
class DiyActionTitle : Multiple {

    override val viewType: Int get() = 1
}
