/*
 * Shows the message as a short toast on the bridge's compatActivity; it is posted because a Toast
 * needs a looper thread.
 */
package app.runnable

import android.widget.Toast
import com.valvobex.wallpaper.ui.diy.utils.DiyGetImageBridge

/** Shows a picked image's rejection message on the bridge's activity (posted to the UI thread). */
class ShowMessageRunnable(private val bridge: DiyGetImageBridge, private val message: CharSequence) : Runnable {
    override fun run() {
        Toast.makeText(bridge.compatActivity, message, Toast.LENGTH_SHORT).show()
    }
}
