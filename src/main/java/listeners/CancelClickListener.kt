/*
 * Closes the detail screen's like panel. GONE, rather than INVISIBLE, means the hidden views take
 * no layout space.
 */
package listeners

import android.view.View
import com.valvobex.wallpaper.ui.detail.WallpaperDetailActivity

/**
 * Cancel in the like panel: the panel and its watch-ad badge close.
 */
class CancelClickListener(
    private val activity: WallpaperDetailActivity,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.binding.likeLayout.visibility = View.GONE
        activity.binding.watchAdLayout.visibility = View.GONE
    }
}
