/*
 * Firebase messaging service that creates the push notification channel from string resources when
 * the service is created. It passes each new registration token to
 * SingularReporter.trackUninstall. Its message-received and deleted-messages callbacks do nothing.
 */
package com.valvobex.wallpaper.service

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R
import report.SingularReporter
import app.util.NotificationUtils

class PushMessagingService : FirebaseMessagingService() {
    override fun onCreate() {
        super.onCreate()
        // The channel is created only when applicationContext is non-null.
        applicationContext?.let {
            NotificationUtils.createNotificationChannel2(
                it,
                getString(R.string.fcm_notification_channel_id),
                getString(R.string.fcm_notification_channel_name),
                getString(R.string.fcm_notification_channel_desc)
            )
        }
    }
    override fun onNewToken(newToken: String) {
        SingularReporter.trackUninstall(newToken)
    }

    override fun onMessageReceived(message: RemoteMessage) {
    }

    override fun onDeletedMessages() {
    }
}
