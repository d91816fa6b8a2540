/*
 * Sends the daily reward reminder unless the last daily check-in already happened today. In that
 * case it returns before downloading anything; otherwise it fetches both images, builds the
 * notification and posts it under the task type.
 */
package notification.sender

import android.content.Context
import android.text.format.DateUtils
import android.util.Log
import androidx.core.app.NotificationManagerCompat
import appflow.AppFlowUtils
import com.valvobex.wallpaper.data.model.notification.LocalNotificationTask
import com.valvobex.wallpaper.data.source.WallpapersRepository

internal suspend fun sendDailyRewardNotification(repository: WallpapersRepository, task: LocalNotificationTask, context: Context) {
    // DateUtils.isToday checks the device's local calendar day, so a check-in late yesterday still
    // lets today's reminder go out.
    if (DateUtils.isToday(repository.getLastDailyCheckInTime())) {
        // skip
        if (AppFlowUtils.debugEnabled) {
            Log.d("LogUtil", "daily reward task completed, skip notification")
        }
        return
    }
    val (bigIcon, bigPicture) = downloadImages(task, context)
    val notification = buildNotification(context, task.title, task.text, bigIcon, bigPicture)
    NotificationManagerCompat.from(context).notify(task.type, notification)
    if (AppFlowUtils.debugEnabled) {
        Log.d("LogUtil", "${task.type} notification sent")
    }
}
