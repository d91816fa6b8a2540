/*
 * createChooser shows the app picker each time instead of using a default app, and a null title
 * keeps the system's own heading.
 */
package share

import android.app.Activity
import android.content.Intent

/**
 * Opens the system share sheet with [text] as plain text.
 */
fun Activity.shareText(text: CharSequence) {
    val intent = Intent(Intent.ACTION_SEND).apply {
        type = "text/plain"
        putExtra(Intent.EXTRA_TEXT, text)
    }
    startActivity(Intent.createChooser(intent, null))
}
