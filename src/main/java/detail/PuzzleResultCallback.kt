/*
 * Keeps no state of its own; each result builds a fresh RevenueCallback, so nothing carries over
 * between results.
 */
package detail

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.detail.RevenueCallback
import com.valvobex.wallpaper.ui.detail.WallpaperDetailActivity

/**
 * Back from the puzzle: the detail's handler of the puzzle result (RevenueCallback kind 0) unlocks
 * the wallpaper when the puzzle was completed for it.
 */
class PuzzleResultCallback(private val activity: WallpaperDetailActivity) :
    ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        // All decisions about the result are made inside RevenueCallback.
        RevenueCallback(activity, 0).onActivityResult(result)
    }
}
