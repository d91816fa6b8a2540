/*
 * Follows one local notification from schedule to post. A stub server is started and the app
 * pointed at it, MainActivity is built and given time to schedule its alarms, and the alarm whose
 * intent has type 400 is fired by hand. The notification posted with that same id is then checked
 * for its channel and title. server and main are shared with the setup and teardown methods, and
 * the activity is taken down before the server stops.
 */
package com.valvobex.wallpaper.notification;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.valvobex.wallpaper.ui.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import stubs.server.WallpaperStubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The main screen schedules the tasks of raw/local_notification; a fired alarm posts its notification. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LocalNotificationAlarmReceiverTest {
  private WallpaperStubServer server;
  private ActivityController<MainActivity> main;

  @Before
  public void start() throws Exception {
    // Started before any activity, so the app's requests reach the stub from the start.
    server = WallpaperStubServer.startAndPointApp();
  }

  @After
  public void stop() {
    // main is assigned in the test itself, so teardown needs the test to have reached setup.
    main.pause().stop().destroy();
    server.stop();
  }

  /**
   * Real sleep lets background threads run while the looper clock moves by the same 50 ms; a time
   * that is not a multiple of 50 rounds up, so 1020 gives 21 slices.
   */
  private static void pass(long millis) throws InterruptedException {
    for (long left = millis; left > 0; left -= 50) {
      Thread.sleep(50);
      ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
    }
  }

  @Test
  public void theScheduledAlarmPostsItsNotification() throws Exception {
    android.os.SystemClock.setCurrentTimeMillis(System.currentTimeMillis()); // today, as on a device
    Context app = RuntimeEnvironment.getApplication();
    main = Robolectric.buildActivity(MainActivity.class).setup();
    // One second for MainActivity to finish the work that schedules the alarms.
    pass(1000);

    List<ShadowAlarmManager.ScheduledAlarm> alarms =
        shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
    // One alarm for each task the main screen schedules; only the type 400 one is fired below.
    assertEquals(3, alarms.size());
    for (ShadowAlarmManager.ScheduledAlarm alarm : alarms) {
      // The type extra defaults to 0, so an alarm without it is never fired.
      if (shadowOf(alarm.operation).getSavedIntent().getIntExtra("type", 0) == 400) {
        // send delivers the saved broadcast as the alarm firing would.
        alarm.operation.send();
      }
    }
    // Six seconds for the receiver's work to end in a posted notification.
    pass(6000);

    NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    // The notification id is the alarm's type, 400, so it is looked up by that number.
    Notification posted = shadowOf(manager).getNotification(400);
    assertEquals("local_notification", posted.getChannelId());
    assertEquals("Free lucky spin", posted.extras.getString(Notification.EXTRA_TITLE));
  }
}
