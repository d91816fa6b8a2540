/*
 * Acts only on one exact result string; every other bundle, including one without that entry, is
 * ignored.
 */
package detail

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import com.valvobex.wallpaper.ui.detail.WallpaperDetailActivity

/**
 * Result of the rate dialog shown after setting a wallpaper: the success page follows, carrying
 * the follow type the dialog recorded.
 */
class RateAsResultListener(
    private val activity: WallpaperDetailActivity,
    private val kind: Int,
) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        if (result.getString("rate_as_result") == "rate_set_wallpaper_success") {
            // A missing follow type is passed on as an empty string, and the source comes from the
            // activity.
            activity.openSetWpSuccess(activity.source, result.getString("rate_follow_type") ?: "")
        }
    }
}
