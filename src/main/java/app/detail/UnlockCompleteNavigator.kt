/*
 * Opens the unlock-complete screen for the wallpaper the view model currently holds. It hands the
 * arguments over through ExtraStore rather than as intent extras.
 */
package app.detail

import android.content.Intent
import app.wallpaper.util.launchSafely
import com.valvobex.wallpaper.data.model.args.WallpaperArgs
import com.valvobex.wallpaper.ui.detail.WallpaperDetailActivity
import com.valvobex.wallpaper.ui.unlock.UnlockCompleteActivity
import extras.ExtraStore

internal class UnlockCompleteNavigator(
    private val activity: WallpaperDetailActivity
) : (Boolean) -> Unit {

    override fun invoke(isUploader: Boolean) {
        // With no wallpaper loaded, nothing is stored or launched.
        activity.detailViewModel.wallpaperLive.value?.let { wallpaper ->
            val source = activity.source
            val intent = Intent(activity, UnlockCompleteActivity::class.java)
            val args = WallpaperArgs(source, wallpaper)
            // Both values are put into ExtraStore under these keys before the launch.
            ExtraStore.putExtra("wallpaper_args_unlock", args)
            ExtraStore.putExtra("boolean_data", isUploader)
            activity.startActivityLauncher.launchSafely(intent)
        }
    }

}
