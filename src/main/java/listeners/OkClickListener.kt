/*
 * Forwards the like panel's OK tap to the detail activity, passing 0 to toggleLike.
 */
package listeners

import android.view.View
import com.valvobex.wallpaper.ui.detail.WallpaperDetailActivity

/**
 * OK in the like panel: the second step of the like flow (the rewarded ad) runs.
 */
class OkClickListener(
    private val activity: WallpaperDetailActivity,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.toggleLike(0)
    }
}
