/*
 * Holds process-wide lists of scheduled notification tasks and their alarm intents. cancelAlarms
 * cancels every stored intent through the given AlarmManager and then clears that list, leaving
 * scheduledTasks untouched.
 */
package notification.sender

import android.app.AlarmManager
import android.app.PendingIntent
import com.valvobex.wallpaper.data.model.notification.LocalNotificationTask

object NotificationAlarms {
    val scheduledTasks: ArrayList<LocalNotificationTask> = ArrayList()
    val pendingIntents: ArrayList<PendingIntent> = ArrayList()

    fun cancelAlarms(alarmMgr: AlarmManager) {
        if (pendingIntents.isEmpty()) {
            return
        }
        for (pendingIntent in pendingIntents) {
            alarmMgr.cancel(pendingIntent)
        }
        // Clearing the list lets a repeat call return early at the empty check.
        pendingIntents.clear()
    }
}
