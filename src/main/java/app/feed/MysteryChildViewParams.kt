/*
 * Holds title and button text sizes and paddings, with separate values for two-column grid cells.
 */
package app.feed

import android.graphics.Rect

data class MysteryChildViewParams(
    val gridTwoTitleSize: Float,
    val titleSize: Float,
    val gridTwoButtonSize: Float,
    val buttonSize: Float,
    val gridTwoButtonPadding: Rect,
    val buttonPadding: Rect
)
