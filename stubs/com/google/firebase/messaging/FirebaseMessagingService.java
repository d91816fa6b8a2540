// Stand-in for Firebase Cloud Messaging's service base class (not served from Maven Central).
// It takes the intent the system delivers (action com.google.firebase.MESSAGING_EVENT, the
// message in its extras) the way the SDK does: a message with a notification part is shown as the
// SDK shows it while the app is in the background (default channel from the manifest, tapping
// opens the launcher activity with the message's data as extras); any other message goes to
// onMessageReceived, a deleted-messages notice to onDeletedMessages and a token to onNewToken.
package com.google.firebase.messaging;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.SystemClock;
import androidx.core.app.NotificationCompat;

public abstract class FirebaseMessagingService extends Service {
    public static final String ACTION_NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN";
    private static final String FALLBACK_CHANNEL = "fcm_fallback_notification_channel";
    private static int requestCode;

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onDeletedMessages() {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            // Runs on the main thread, so onMessageReceived and the other callbacks do too; the
            // SDK handles the intent on a background thread.
            handleIntent(intent);
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    public void handleIntent(Intent intent) {
        // Duplicate deliveries are not filtered; the SDK skips a message whose ID it has just
        // handled.
        Bundle extras = intent.getExtras() != null ? intent.getExtras() : new Bundle();
        if (ACTION_NEW_TOKEN.equals(intent.getAction())) {
            onNewToken(intent.getStringExtra("token"));
        } else if ("deleted_messages".equals(extras.getString("message_type"))) {
            onDeletedMessages();
        } else if (RemoteMessage.isNotification(extras)) {
            // Shown whether or not the app is in the foreground; the SDK passes such messages to
            // onMessageReceived while the app is in the foreground.
            showNotification(new RemoteMessage(extras));
        } else {
            onMessageReceived(new RemoteMessage(extras));
        }
    }

    private void showNotification(RemoteMessage message) {
        RemoteMessage.Notification part = message.getNotification();
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        Bundle meta = null;
        try {
            meta = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        String channelId = part.getChannelId();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (channelId == null || manager.getNotificationChannel(channelId) == null) {
                channelId = meta != null ? meta.getString("com.google.firebase.messaging.default_notification_channel_id") : null;
            }
            if (channelId == null || manager.getNotificationChannel(channelId) == null) {
                channelId = FALLBACK_CHANNEL;
                if (manager.getNotificationChannel(FALLBACK_CHANNEL) == null) {
                    manager.createNotificationChannel(new NotificationChannel(FALLBACK_CHANNEL, "Misc", NotificationManager.IMPORTANCE_DEFAULT));
                }
            }
        }
        ApplicationInfo info = getApplicationInfo();
        int icon = meta != null ? meta.getInt("com.google.firebase.messaging.default_notification_icon", 0) : 0;
        if (icon == 0) icon = info.icon != 0 ? info.icon : android.R.drawable.sym_def_app_icon;

        Intent open = getPackageManager().getLaunchIntentForPackage(getPackageName());
        PendingIntent contentIntent = null;
        if (open != null) {
            open.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            Bundle data = new Bundle();
            for (java.util.Map.Entry<String, String> entry : message.getData().entrySet()) {
                data.putString(entry.getKey(), entry.getValue());
            }
            open.putExtras(data);
            contentIntent = PendingIntent.getActivity(this, requestCode++, open,
                    PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        }
        CharSequence title = part.getTitle() != null ? part.getTitle() : getPackageManager().getApplicationLabel(info);
        android.app.Notification notification = new NotificationCompat.Builder(this, channelId != null ? channelId : FALLBACK_CHANNEL)
                .setSmallIcon(icon)
                .setContentTitle(title)
                .setContentText(part.getBody())
                .setContentIntent(contentIntent)
                .setAutoCancel(true)
                .build();
        String tag = part.getTag() != null ? part.getTag() : "FCM-Notification:" + SystemClock.uptimeMillis();
        manager.notify(tag, 0, notification);
    }
}
