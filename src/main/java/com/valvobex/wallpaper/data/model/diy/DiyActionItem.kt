package com.valvobex.wallpaper.data.model.diy

import android.graphics.drawable.Drawable

import com.valvobex.wallpaper.data.model.Multiple

/**
 * View type 3 is shared by every action item regardless of its type field.
 */
data class DiyActionItem(
    val type: Int = 0,
    val text: CharSequence,
    val bgDrawable: Drawable? = null,
    val iconDrawable: Drawable? = null
) : Multiple {
    override val viewType: Int get() = 3
}
