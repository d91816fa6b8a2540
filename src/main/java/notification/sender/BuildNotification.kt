/*
 * Prepares local notifications: downloadImages returns the two bitmaps, and buildNotification
 * combines them with a title and text into a notification that opens SplashActivity; either bitmap
 * may be null.
 */
package notification.sender

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import androidx.core.app.NotificationCompat
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R
import com.valvobex.wallpaper.data.model.notification.LocalNotificationTask
import com.valvobex.wallpaper.ui.splash.SplashActivity
import kotlin.jvm.internal.Ref

/** Loads both images of [task] together; an image that fails to load is null. */
internal suspend fun downloadImages(task: LocalNotificationTask, context: Context): Pair<Bitmap?, Bitmap?> {
    // Both refs start with a null element and are read after the suspending call returns, so an
    // image it leaves unset comes back as null.
    val bigIcon = Ref.ObjectRef<Bitmap>()
    val bigPicture = Ref.ObjectRef<Bitmap>()
    downloadImagesCoroutine(bigIcon, bigPicture, task, context)
    return bigIcon.element to bigPicture.element
}

/**
 * A notification on the "local_notification" channel; tapping it starts the app, which then opens
 * the coin center (all local reminders are about coins).
 */
internal fun buildNotification(
    context: Context,
    title: String,
    text: String,
    bigIcon: Bitmap?,
    bigPicture: Bitmap?
): Notification {
    val intent = Intent(context, SplashActivity::class.java).apply {
        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        putExtra(LocalNotificationTask.DESTINATION, LocalNotificationTask.COIN_CENTER)
    }
    // Request code 0 with FLAG_UPDATE_CURRENT means every notification built here shares one
    // PendingIntent, whose extras the latest call replaces.
    val contentIntent = PendingIntent.getActivity(
        context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    )
    val builder = NotificationCompat.Builder(context, "local_notification")
        .setSmallIcon(R.drawable.coin_small)
        .setContentTitle(title)
        .setContentText(text)
        .setLargeIcon(bigIcon)
        .setContentIntent(contentIntent)
        .setAutoCancel(true)
    if (bigPicture != null) {
        // The summary repeats the text because the expanded picture view shows the summary in
        // place of the content text.
        builder.setStyle(NotificationCompat.BigPictureStyle().bigPicture(bigPicture).setSummaryText(text))
    }
    return builder.build()
}
