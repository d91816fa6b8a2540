/*
 * Turns a MIME type into a pick request against the shared external video collection and returns
 * the chosen item's Uri. It returns null when the picker does not report RESULT_OK.
 */
package app.diy.chose

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.activity.result.contract.ActivityResultContract

class VideoPickContract : ActivityResultContract<String, Uri?>() {
    override fun createIntent(context: Context, input: String): Intent {
        return Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI).apply {
            type = input
            flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Uri? {
        return if(resultCode == Activity.RESULT_OK) {
            // A successful result that carries no Intent or no data also yields null.
            intent?.data
        } else {
            null
        }
    }
}
