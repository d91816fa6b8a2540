/*
 * Singleton Multiple entry with no data, reporting viewType 1.
 */
package com.valvobex.wallpaper.data.model.diy

import com.valvobex.wallpaper.data.model.Multiple

object ChoseLocalPhoto : Multiple {
    override val viewType: Int get() {
        return 1
    }
}
