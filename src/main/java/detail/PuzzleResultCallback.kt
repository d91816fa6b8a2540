package detail

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.valvobex.wallpaper.ui.detail.WallpaperDetailActivity

/**
 * Back from the puzzle: an OK result means it was solved, so the function views show the unlock.
 */
class PuzzleResultCallback(private val activity: WallpaperDetailActivity) :
    ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) activity.updateFunctionViews()
    }
}
