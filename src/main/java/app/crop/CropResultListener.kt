/*
 * Turns crop callbacks into the activity's result and then closes the activity. Success returns
 * the input and output URIs, and failure returns an error message.
 */
package app.crop

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.valvobex.wallpaper.ui.diy.crop.CropActivity
import touch.CropCallback

class CropResultListener(activity: CropActivity) : CropCallback {
    private val activity = activity
    override fun onCropComplete(resultUri: Uri) {
        activity.setResult(Activity.RESULT_OK, Intent().apply {
            putExtra("input_uri", activity.inputUri)
            putExtra("output_uri", resultUri)
        })
        activity.finish()
    }

    override fun onCropError(t: Throwable) {
        activity.setResult(
            47, Intent().apply {
                putExtra("error_message", t.message ?: "unknown exception")
            }
        )
        activity.finish()
    }
}
