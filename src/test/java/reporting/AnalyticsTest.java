/*
 * Starts SplashActivity against the stub server and watches the events recorded by the
 * FirebaseAnalytics instance. splash_show must not appear while the consent dialog is open. After
 * the dialog's positive button is clicked and MainActivity is set up, the test polls the paused
 * main looper until the event arrives.
 */
package reporting;

import android.util.Pair;

import androidx.fragment.app.Fragment;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R;
import com.valvobex.wallpaper.ui.main.MainActivity;
import com.valvobex.wallpaper.ui.splash.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import stubs.server.WallpaperStubServer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Events logged before privacy consent wait, and reach the analytics stand-in once the main screen opens. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AnalyticsTest {
  private WallpaperStubServer server;
  /**
   * Every activity the test sets up goes in this list, so stop can tear down both the splash
   * screen and the main screen.
   */
  private final List<ActivityController<?>> opened = new ArrayList<>();

  @Before
  public void startServer() throws Exception {
    server = WallpaperStubServer.startAndPointApp();
  }

  @After
  public void stop() {
    // Each activity leaves through pause, stop and destroy, in that order.
    for (ActivityController<?> controller : opened) controller.pause().stop().destroy();
    server.stop();
  }

  /**
   * Returns the names of all events recorded so far, taken from the first element of each pair.
   */
  private static List<String> sent() {
    List<String> names = new ArrayList<>();
    // The list is copied before the loop, so events added while it is being read do not disturb
    // it.
    for (Pair<String, ?> event : new ArrayList<>(FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()).a.events)) {
      names.add(event.first);
    }
    return names;
  }

  @Test
  public void splashEventWaitsForConsentThenIsSent() throws Exception {
    // Clears events left by earlier tests on the shared instance, so only this test's events
    // count.
    FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()).a.events.clear();
    ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
    opened.add(splash);
    // Runs the queued main-looper work, so any event the splash logs at start would be recorded
    // before the check.
    ShadowLooper.idleMainLooper();
    assertFalse(sent().contains("splash_show"));

    // The consent dialog is found by SplashActivity.TAG, and its positiveBtn gives consent.
    Fragment dialog = splash.get().getSupportFragmentManager().findFragmentByTag(SplashActivity.TAG);
    dialog.requireView().findViewById(R.id.positiveBtn).performClick();
    opened.add(Robolectric.buildActivity(MainActivity.class).setup());
    // Polls up to 20 times, 50 ms apart, about one second in all, and stops early once splash_show
    // is seen.
    for (int i = 0; i < 20 && !sent().contains("splash_show"); i++) {
      Thread.sleep(50);
      ShadowLooper.idleMainLooper();
    }
    assertTrue(sent().contains("splash_show"));
  }
}
