/*
 * A no-argument function object; every call only hides the label through the activity's binding,
 * so calling it again changes nothing.
 */
package detail

import android.view.View
import com.valvobex.wallpaper.ui.detail.WallpaperDetailActivity

/**
 * Runs once the bottom ad area has settled (attached, loading or skipped): the loading label goes.
 */
class BottomAdAction(private val activity: WallpaperDetailActivity) : () -> Unit {
    override fun invoke() {
        activity.binding.tvAdLoading.visibility = View.GONE
    }
}
