/*
 * Protects screens that have nothing below them in their task: calling beforeFinish just before
 * finish starts the main screen.
 */
package helper

import android.app.Activity
import android.content.Intent
import com.valvobex.wallpaper.ui.main.MainActivity

object ActivityHelper {
    /**
     * Called just before [activity] finishes: when it is the last screen of its task (opened from a
     * notification or a shortcut), the main screen is started so closing it does not leave the app.
     */
    fun beforeFinish(activity: Activity) {
        // isTaskRoot is true when no other activity lies below this one in its task.
        if (activity.isTaskRoot) {
            activity.startActivity(Intent(activity, MainActivity::class.java))
        }
    }
}
