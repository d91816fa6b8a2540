package app.detail

import android.os.Bundle
import app.navigation.startActivityByChick
import com.valvobex.wallpaper.ui.detail.WallpaperDetailTestActivity

class UnlockBundleHandler(private val activity: WallpaperDetailTestActivity) :
    (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        // Marked before launching so the activity can recognise the unlock on return.
        activity.pendingUnlock = true
        startActivityByChick(activity, "unlock", bundle, true)
    }
}
