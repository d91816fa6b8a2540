/*
 * An empty click handler. Having one set is what makes the panel consume taps.
 */
package lucky

import android.view.View
import com.valvobex.wallpaper.ui.detail.WallpaperDetailActivity

/**
 * Taps on the like panel's own area are taken here, so they do not reach the wallpaper under it;
 * its OK and cancel buttons act.
 */
class LikeLayoutClickListener(
    private val activity: WallpaperDetailActivity,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
    }
}
