/*
 * Sets the detail activity's refreshPending flag, then calls NavigationHelper.openForResult with
 * "unlock" and the received bundle.
 */
package app.detail

import android.os.Bundle
import app.navigation.NavigationHelper
import com.valvobex.wallpaper.ui.detail.WallpaperDetailActivity

class UnlockResultAction(
    private val activity: WallpaperDetailActivity,
) : (Bundle) -> Unit {

    override fun invoke(event: Bundle) {
        activity.refreshPending = true
        NavigationHelper.openForResult(
            activity,
            "unlock",
            event,
            true,
            16,
        )
    }
}
