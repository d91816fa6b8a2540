/*
 * Drives the main screen against the stub wallpaper server, finds drawer rows by their text,
 * clicks them and reads the activity each click starts. The test builds both the activity and the
 * server, and the teardown closes both, so the teardown assumes both were set.
 */
package app.drawer;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valvobex.wallpaper.ui.main.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import stubs.server.WallpaperStubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The drawer's Update opens the store page, Privacy Policy its web page, and About shows the version. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class DrawerEntriesTest {
  private WallpaperStubServer server;
  private ActivityController<MainActivity> main;

  @After
  public void close() {
    main.pause().stop().destroy();
    server.stop();
  }

  /**
   * Searches the view tree depth first for the first TextView whose text equals the given string,
   * and returns null when none matches.
   */
  private static View withText(View view, String text) {
    if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        View found = withText(((ViewGroup) view).getChildAt(i), text);
        if (found != null) return found;
      }
    }
    return null;
  }

  /**
   * The matching text view may not be clickable itself, so the search climbs its parents to the
   * clickable row. A row that is never found fails with a null pointer. Idling the main looper
   * lets the click's posted work run before the started intent is read.
   */
  private Intent tap(String row) {
    View view = withText(main.get().getWindow().getDecorView(), row);
    while (!view.isClickable()) view = (View) view.getParent();
    view.performClick();
    ShadowLooper.idleMainLooper();
    return shadowOf(main.get()).getNextStartedActivity();
  }

  @Test
  public void updatePrivacyAndAbout() throws Exception {
    server = WallpaperStubServer.startAndPointApp();
    main = Robolectric.buildActivity(MainActivity.class).setup();
    // Twenty rounds of a 50 ms sleep plus 50 ms of looper time give the screen about a second of
    // both real and simulated time to load.
    for (int i = 0; i < 20; i++) {
      Thread.sleep(50);
      ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
    }
    shadowOf(main.get()).getNextStartedActivity(); // the notification prompt, left unanswered

    Intent store = tap("Update");
    assertEquals("com.android.vending", store.getPackage());
    assertEquals("com.live.hd.os.wallpapers.backgrounds.uhd4k", store.getData().getQueryParameter("id"));
    Intent privacy = tap("Privacy Policy");
    assertEquals(Intent.ACTION_VIEW, privacy.getAction());
    assertEquals("https://privacy.example/privacy_policy.html", privacy.getDataString());
    assertNotNull(withText(main.get().getWindow().getDecorView(), "Version 1.0"));
  }
}
