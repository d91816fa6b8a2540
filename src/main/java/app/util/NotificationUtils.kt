/*
 * Checks and prepares notification delivery: one method reports whether the app can show
 * notifications on the "local_notification" channel, and the other creates a channel with default
 * importance.
 */
package app.util

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationManagerCompat

object NotificationUtils {
    fun isLocalNotificationEnabled(context: Context): Boolean {
        // The app-wide switch decides first, and when it is off channel settings do not matter.
        if (!NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            return false
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !"local_notification".isBlank()) {
            val nm = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val channel = nm.getNotificationChannel("local_notification")
            // On Android 8.0 and later, a missing channel or one set to IMPORTANCE_NONE counts as
            // disabled. Earlier versions have no channels, so the app-wide switch alone decides.
            return channel != null && channel.importance != NotificationManager.IMPORTANCE_NONE
        }
        return true
    }

    fun createNotificationChannel2(context: Context, id: String, name: String, description: String) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel(id, name, NotificationManager.IMPORTANCE_DEFAULT).apply {
                this.description = description
                context.getSystemService(Context.NOTIFICATION_SERVICE)
                    .let { it as NotificationManager }
                    .createNotificationChannel(this)
            }
        }
    }
}
