/*
 * Posts the check-in reminder only when the repository's last continuous check-in time is not
 * today. Otherwise it downloads the task's images, builds the notification from the task title and
 * text, and posts it under the task type as ID.
 */
package notification.sender

import android.content.Context
import android.text.format.DateUtils
import android.util.Log
import androidx.core.app.NotificationManagerCompat
import appflow.AppFlowUtils
import com.valvobex.wallpaper.data.model.notification.LocalNotificationTask
import com.valvobex.wallpaper.data.source.WallpapersRepository

internal suspend fun sendCheckInNotification(repository: WallpapersRepository, task: LocalNotificationTask, context: Context) {
    if (DateUtils.isToday(repository.getLastContinuousCheckInTime())) {
        // skip
        if (AppFlowUtils.debugEnabled) {
            Log.d("LogUtil", "check in task completed, skip notification")
        }
        return
    }
    val (bigIcon, bigPicture) = downloadImages(task, context)
    val notification = buildNotification(context, task.title, task.text, bigIcon, bigPicture)
    // Because task.type is the notification ID, a later notification of the same type replaces
    // this one instead of adding a second.
    NotificationManagerCompat.from(context).notify(task.type, notification)
    if (AppFlowUtils.debugEnabled) {
        Log.d("LogUtil", "${task.type} notification sent")
    }
}
