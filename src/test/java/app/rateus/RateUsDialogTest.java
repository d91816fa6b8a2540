/*
 * Opens the drawer's Rate Us dialog on the main screen several times in a row and checks which
 * activity, if any, each choice starts. rate finds controls by their text or by their position
 * relative to sloganIV, then returns the next started intent, which is null when the choice
 * started nothing. All the calls share one activity, so the order of the choices matters: the
 * second five-star rating expects nothing.
 */
package app.rateus;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.live.hd.os.wallpapers.backgrounds.uhd4k.R;
import com.valvobex.wallpaper.ui.main.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import stubs.server.WallpaperStubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The drawer's Rate Us: five stars open the store page once, fewer stars only close, Feedback opens the mail. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class RateUsDialogTest {
  private WallpaperStubServer server;
  private ActivityController<MainActivity> main;

  @After
  public void close() {
    main.pause().stop().destroy();
    server.stop();
  }

  /**
   * Each step sleeps 50 ms of real time and then runs 50 ms of the paused main looper.
   */
  private static void pass(long millis) throws InterruptedException {
    for (long left = millis; left > 0; left -= 50) {
      Thread.sleep(50);
      ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
    }
  }

  /**
   * Searches depth first for the first TextView with exactly this text, and returns null if none
   * has it.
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

  /** Opens Rate Us from the drawer, taps the stars (0: none) and then the button with the text. */
  private Intent rate(int stars, String button) throws Exception {
    View row = withText(main.get().getWindow().getDecorView(), "Rate Us");
    while (!row.isClickable()) row = (View) row.getParent();
    row.performClick();
    pass(300);
    Dialog dialog = ShadowDialog.getLatestDialog();
    // The star row is taken as the third child of the container that holds sloganIV, so a change
    // to that container's layout moves it.
    ViewGroup starRow = (ViewGroup) ((ViewGroup) dialog.findViewById(R.id.sloganIV).getParent()).getChildAt(2);
    // Clicking child stars - 1 selects that many stars: 5 clicks index 4, and 0 clicks nothing.
    if (stars > 0) starRow.getChildAt(stars - 1).performClick();
    pass(100);
    withText(dialog.getWindow().getDecorView(), button).performClick();
    pass(500);
    // Every path must close the dialog, including the ones that start nothing.
    assertFalse(dialog.isShowing());
    return shadowOf(main.get()).getNextStartedActivity();
  }

  @Test
  public void starsAndFeedbackTakeTheirPaths() throws Exception {
    server = WallpaperStubServer.startAndPointApp();
    main = Robolectric.buildActivity(MainActivity.class).setup();
    pass(1000);
    // Taking the first started activity off the queue here means the later reads see only what the
    // rating choices start.
    shadowOf(main.get()).getNextStartedActivity(); // the notification prompt, left unanswered

    Intent store = rate(5, "Rate");
    assertEquals(Intent.ACTION_VIEW, store.getAction());
    assertEquals("com.android.vending", store.getPackage());
    assertEquals("com.live.hd.os.wallpapers.backgrounds.uhd4k", store.getData().getQueryParameter("id"));

    assertNull(rate(2, "Rate"));
    assertNull(rate(5, "Rate")); // the store page is asked for once

    Intent mail = rate(0, "Feedback");
    assertEquals(Intent.ACTION_SENDTO, mail.getAction());
    assertEquals("mailto:feedback@example.com", mail.getDataString());
  }
}
