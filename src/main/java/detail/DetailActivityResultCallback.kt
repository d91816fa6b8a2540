/*
 * Holds the activity it was made for and acts once per result.
 */
package detail

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.valvobex.wallpaper.ui.detail.WallpaperDetailActivity

/**
 * Back from the unlock complete page: an OK result refreshes the function views for the new state.
 */
class DetailActivityResultCallback(private val activity: WallpaperDetailActivity) :
    ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        // Any other result code, such as a cancel, leaves the views as they were.
        if (result.resultCode == Activity.RESULT_OK) activity.updateFunctionViews()
    }
}
