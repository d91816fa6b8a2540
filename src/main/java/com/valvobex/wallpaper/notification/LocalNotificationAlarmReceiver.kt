/*
 * Handles alarm broadcasts for local notifications. If local notifications are off, it cancels the
 * alarms and clears NotificationAlarms.scheduledTasks. Otherwise it finds the scheduled task whose
 * type matches the intent's "type" extra and launches the matching sender on GlobalScope. The task
 * list is shared state held by NotificationAlarms, so an alarm whose task is no longer in it sends
 * nothing.
 */
package com.valvobex.wallpaper.notification

import notification.sender.NotificationAlarms
import notification.sender.sendCheckInNotification
import notification.sender.sendDailyRewardNotification
import notification.sender.sendLuckySpinNotification
import android.app.AlarmManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.valvobex.wallpaper.WallpaperApplication
import di.ServiceLocator
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.util.NotificationUtils

class LocalNotificationAlarmReceiver : BroadcastReceiver() {
    companion object {
        private const val EXTRA_TYPE = "type"
    }

    override fun onReceive(context: Context, intent: Intent) {
        if (!NotificationUtils.isLocalNotificationEnabled(context)) {
            NotificationAlarms.cancelAlarms(context.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
            NotificationAlarms.scheduledTasks.clear()
            return
        }
        // A missing extra reads as 0. If no scheduled task has the resulting type, the receiver
        // returns without sending.
        val type = intent.getIntExtra(EXTRA_TYPE, 0)
        val task = NotificationAlarms.scheduledTasks.find { task ->
            task.type == type
        }?: return

        // Only types 200, 300 and 400 send anything, and any other type falls through. 200 and 300
        // also fetch the wallpapers repository, which needs the application context to be a
        // WallpaperApplication, or the cast throws.
        when(task.type) {
            200 -> {
                val application = context.applicationContext as WallpaperApplication
                val wallpapersRepository = ServiceLocator.getWallpapersRepository(application)
                // onReceive returns at once, and the suspend sender keeps running in GlobalScope
                // after it.
                GlobalScope.launch { sendDailyRewardNotification(wallpapersRepository, task, context) }
            }
            300 -> {
                val application = context.applicationContext as WallpaperApplication
                val wallpapersRepository = ServiceLocator.getWallpapersRepository(application)
                GlobalScope.launch { sendCheckInNotification(wallpapersRepository, task, context) }
            }
            400 -> {
                GlobalScope.launch {
                    sendLuckySpinNotification(task, context)
                }
            }
        }
    }
}
