/*
 * Delivers FCM-shaped intents to PushMessagingService through Robolectric's service controller and
 * checks what NotificationManager then holds. message() builds the data fields, and with its flag
 * set it also adds the notification title and body. The long test follows the posted
 * notification's content intent through SplashActivity, MainActivity, a dialog and
 * WallpaperDetailActivity, and records which interstitial shows when the detail page is left.
 * pass() moves real time and the looper clock together so that delayed and background work can
 * finish.
 */
package com.valvobex.wallpaper.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import android.Manifest;
import android.app.Dialog;

import app.util.SpUtils;
import extras.ExtraStore;
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R;
import com.valvobex.wallpaper.data.model.Wallpaper;
import com.valvobex.wallpaper.ui.detail.WallpaperDetailActivity;
import com.valvobex.wallpaper.ui.main.MainActivity;
import com.valvobex.wallpaper.ui.splash.SplashActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import ads.AdId;
import ads3.AdRegistry;
import app.ads.events.AdEventReporter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.WallpaperStubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A push message reaches the service the way the system delivers it and becomes a notification. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PushMessagingServiceTest {

  private static Intent message(boolean withNotification) {
    // The action the Firebase messaging library delivers incoming messages under, so the service
    // handles it as a real message.
    Intent intent = new Intent("com.google.firebase.MESSAGING_EVENT");
    intent.putExtra("from", "/topics/AllUsers");
    intent.putExtra("push_type", "0");
    intent.putExtra("push_data", "Today's wallpaper");
    intent.putExtra("resource_wallpaper_key", "popular_1");
    // Only with these extras does a notification appear; dataOnlyMessageShowsNothing sends the
    // same fields without them and expects none.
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
    // create then startCommand delivers the intent the way the system starts the service for a
    // message.
    Robolectric.buildService(PushMessagingService.class, message(true)).create().startCommand(0, 1);

    assertEquals(1, shadowOf(notificationManager()).size());
    Notification notification = shadowOf(notificationManager()).getAllNotifications().get(0);
    // The channel and title come from the message's notification fields.
    assertEquals("fcm_default_channel", notification.getChannelId());
    assertEquals("New wallpaper", notification.extras.getString(Notification.EXTRA_TITLE));

    // The content intent opens the splash and carries the data fields on, but not the notification
    // fields (title is null).
    Intent open = shadowOf(notification.contentIntent).getSavedIntent();
    assertEquals("com.valvobex.wallpaper.ui.splash.SplashActivity", open.getComponent().getClassName());
    assertEquals("0", open.getStringExtra("push_type"));
    assertEquals("popular_1", open.getStringExtra("resource_wallpaper_key"));
    assertNull(open.getStringExtra("gcm.notification.title"));
  }

  @Test
  public void tappedNotificationOpensTheAppOnItsWallpaper() throws Exception {
    // Stub server for the screens the tap opens.
    WallpaperStubServer server = WallpaperStubServer.startAndPointApp();
    android.os.SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
    // The notification permission is granted up front so posting and the main screen do not wait
    // on a prompt.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
    // With consent stored, the splash shows no privacy dialog and goes straight on.
    SpUtils.INSTANCE.putBoolean("privacy_policy_accepted", true);
    SpUtils.INSTANCE.putLong("last_continuous_check_in_time", System.currentTimeMillis()); // checked in today
    Robolectric.buildService(PushMessagingService.class, message(true)).create().startCommand(0, 1);
    Notification notification = shadowOf(notificationManager()).getAllNotifications().get(0);
    ActivityController<SplashActivity> splash =
        Robolectric.buildActivity(SplashActivity.class, shadowOf(notification.contentIntent).getSavedIntent()).setup();
    // Long enough for the splash to start the main screen (StartupTest waits 9 s for the same
    // step).
    pass(9500);
    ActivityController<MainActivity> main =
        Robolectric.buildActivity(MainActivity.class, shadowOf(splash.get()).getNextStartedActivity()).setup();
    pass(2000);
    ActivityController<WallpaperDetailActivity> page = null;
    try {
      // The latest dialog on the main screen has to be showing; its tv_apply button starts the
      // detail page.
      Dialog dialog = ShadowDialog.getLatestDialog();
      assertTrue(dialog.isShowing());
      dialog.findViewById(R.id.tv_apply).performClick();
      ShadowLooper.idleMainLooper();
      Intent detail = shadowOf(main.get()).getNextStartedActivity();
      assertEquals(WallpaperDetailActivity.class.getName(), detail.getComponent().getClassName());
      // The detail page's wallpaper is handed over through ExtraStore under wallpaper_details, and
      // its key must be the push's popular_1.
      assertEquals("popular_1", ((Wallpaper) ExtraStore.INSTANCE.get("wallpaper_details", (Object) null)).getKey());
      // The push's detail loads the push pair of interstitials; leaving it shows the exit one.
      page = Robolectric.buildActivity(WallpaperDetailActivity.class, detail).setup();
      pass(1000);
      List<String> shown = new ArrayList<>();
      // The listener is added after the detail page has loaded, so only what shows as the page is
      // left gets recorded.
      AdRegistry.INSTANCE.getByAlias("push_exit_i").addAdLoadListener(new AdEventReporter() {
        @Override public void reportShown(String oid, AdId adId) { shown.add(oid); }
      });
      page.get().finish();
      pass(200);
      // Exactly one interstitial shows on leaving, and it is the push exit one.
      assertEquals(List.of("push_exit_i"), shown);
    } finally {
      // page is null if an assertion failed before the detail page was built; the other screens
      // and the server are always taken down, last opened first.
      if (page != null) page.pause().stop().destroy();
      main.pause().stop().destroy();
      splash.pause().stop().destroy();
      server.stop();
    }
  }

  /**
   * Same 50 ms slices as the other tests: real sleep for background threads, then the same time on
   * the looper.
   */
  private static void pass(long millis) throws InterruptedException {
    for (long left = millis; left > 0; left -= 50) {
      Thread.sleep(50);
      ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
    }
  }

  @Test
  public void dataOnlyMessageShowsNothing() {
    // No gcm fields, so there is only data and nothing to post.
    Robolectric.buildService(PushMessagingService.class, message(false)).create().startCommand(0, 1);

    assertEquals(0, shadowOf(notificationManager()).size());
  }
}
