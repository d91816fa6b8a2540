/*
 * The returned code itself is not read; every return, whatever its value, triggers the same
 * redraw.
 */
package detail

import androidx.activity.result.ActivityResultCallback
import com.valvobex.wallpaper.ui.detail.WallpaperDetailActivity

/**
 * Back from the set-wallpaper success page with its exit-ad code: the function button is redrawn.
 */
class SetWpResultCallback(private val activity: WallpaperDetailActivity) :
    ActivityResultCallback<Int> {
    override fun onActivityResult(result: Int) {
        activity.updateFunctionButton()
    }
}
