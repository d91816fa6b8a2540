/*
 * Sends the lucky spin reminder unless the time stored under last_lucky_time is today. It reads
 * that preference directly and needs no repository, then loads images, builds the notification and
 * posts it under the task type.
 */
package notification.sender

import android.content.Context
import android.text.format.DateUtils
import android.util.Log
import androidx.core.app.NotificationManagerCompat
import appflow.AppFlowUtils
import app.util.LongPrefProvider
import com.valvobex.wallpaper.data.model.notification.LocalNotificationTask

internal suspend fun sendLuckySpinNotification(task: LocalNotificationTask, context: Context) {
    val lastTime by LongPrefProvider("last_lucky_time")
    if (DateUtils.isToday(lastTime)) {
        // skip
        return
    }
    val (bigIcon, bigPicture) = downloadImages(task, context)
    val notification = buildNotification(context, task.title, task.text, bigIcon, bigPicture)
    NotificationManagerCompat.from(context).notify(task.type, notification)
    if (AppFlowUtils.debugEnabled) {
        Log.d("LogUtil", "${task.type} notification sent")
    }
}
