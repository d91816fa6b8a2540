/*
 * Writes preview mode 2 into a DiyPreviewActivity's extras bundle, replacing any mode already
 * there.
 */
package previewmode

import com.valvobex.wallpaper.ui.diy.preview.DiyPreviewActivity

/**
 * Sets up the apply-only preview mode (2): the mode goes into the screen's analytics extras.
 */
object PreviewModeHelper {
    fun setup(activity: DiyPreviewActivity) {
        activity.extras.putInt("preview_mode", 2)
    }
}
