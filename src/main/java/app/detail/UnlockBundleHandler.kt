/*
 * Marks the activity as having a lucky wheel, then opens the unlock screen for a result with the
 * given bundle.
 */
package app.detail

import android.os.Bundle
import app.navigation.NavigationHelper
import com.valvobex.wallpaper.ui.detail.WallpaperDetailTestActivity

class UnlockBundleHandler(private val activity: WallpaperDetailTestActivity) :
    (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        activity.hasLuckyWheel = true
        NavigationHelper.openForResult(activity, "unlock", bundle, true, 16)
    }
}
