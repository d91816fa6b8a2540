/*
 * Routes the set-as dialog's fragment result on the test detail screen. A success value reopens
 * set-as through the activity with an empty second argument. A rate value builds the rate dialog
 * from the current wallpaper.
 */
package details

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import app.rateus.RateUsDialog
import app.support.showDialogSafely
import com.valvobex.wallpaper.data.model.args.WallpaperArgs
import com.valvobex.wallpaper.ui.detail.WallpaperDetailTestActivity

/**
 * Result of the set-as dialog on the test detail screen: "subsequent_page" names what follows,
 * the success page or the rate dialog; any other value does nothing.
 */
class SetAsResultListener(
    private val activity: WallpaperDetailTestActivity,
    private val kind: Int,
) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        // getString gives null when the key is missing, and null matches no branch, so such a
        // result changes nothing.
        when (bundle.getString("subsequent_page")) {
            "show_set_wallpaper_success" -> activity.openSetAs(activity.source, "")
            "show_set_rate_dialog" -> {
                // The rate dialog needs the current wallpaper for its arguments.
                val wallpaper = activity.viewModel.wallpaperLive.value ?: return
                // If the wallpaper has not loaded, the return above ends the call before this, so
                // no rate dialog appears. The dialog's tag is the activity's simpleName.
                RateUsDialog.newInstance(3, WallpaperArgs(activity.source, wallpaper))
                    .showDialogSafely(activity.supportFragmentManager, activity.simpleName)
            }
        }
    }
}
