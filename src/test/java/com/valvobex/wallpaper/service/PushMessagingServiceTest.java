package com.valvobex.wallpaper.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** A push message reaches the service the way the system delivers it and becomes a notification. */
@RunWith(RobolectricTestRunner.class)
public class PushMessagingServiceTest {

  private static Intent message(boolean withNotification) {
    Intent intent = new Intent("com.google.firebase.MESSAGING_EVENT");
    intent.putExtra("from", "/topics/AllUsers");
    intent.putExtra("push_type", "wallpaper");
    intent.putExtra("push_data", "Today's wallpaper");
    intent.putExtra("resource_wallpaper_key", "wp_42");
    if (withNotification) {
      intent.putExtra("gcm.n.e", "1");
      intent.putExtra("gcm.notification.title", "New wallpaper");
      intent.putExtra("gcm.notification.body", "Tap to see it");
    }
    return intent;
  }

  private static NotificationManager notificationManager() {
    return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
  }

  @Test
  public void wallpaperMessageShowsNotificationThatOpensTheAppOnTheWallpaper() {
    Robolectric.buildService(PushMessagingService.class, message(true)).create().startCommand(0, 1);

    assertEquals(1, shadowOf(notificationManager()).size());
    Notification notification = shadowOf(notificationManager()).getAllNotifications().get(0);
    assertEquals("fcm_default_channel", notification.getChannelId());
    assertEquals("New wallpaper", notification.extras.getString(Notification.EXTRA_TITLE));

    Intent open = shadowOf(notification.contentIntent).getSavedIntent();
    assertEquals("com.valvobex.wallpaper.ui.splash.SplashActivity", open.getComponent().getClassName());
    assertEquals("wallpaper", open.getStringExtra("push_type"));
    assertEquals("wp_42", open.getStringExtra("resource_wallpaper_key"));
    assertNull(open.getStringExtra("gcm.notification.title"));
  }

  @Test
  public void dataOnlyMessageShowsNothing() {
    Robolectric.buildService(PushMessagingService.class, message(false)).create().startCommand(0, 1);

    assertEquals(0, shadowOf(notificationManager()).size());
  }
}
