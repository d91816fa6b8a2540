/*
 * Runs the app's start screens with a paused main looper and native graphics. SplashActivity asks
 * for privacy consent and then hands off to MainActivity, the main screen's back button walks
 * through drawer, toast and exit, and coming back from the background shows the splash again.
 * open() builds each activity and records its controller so teardown can destroy all of them, and
 * a stub server started before each test backs the network calls. pass() lets time go by and can
 * draw the window in each slice.
 */
package com.valvobex.wallpaper.ui;

import android.content.Intent;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.live.hd.os.wallpapers.backgrounds.uhd4k.R;
import com.valvobex.wallpaper.ui.main.MainActivity;
import com.valvobex.wallpaper.ui.privacy.PrivacyDialogFragment;
import com.valvobex.wallpaper.ui.splash.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import app.util.SpUtils;
import stubs.server.WallpaperStubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start: application, splash with privacy consent, main screen with its drawer. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartupTest {
  private WallpaperStubServer server;
  /**
   * Filled by open() and emptied of live screens in teardown.
   */
  private final java.util.List<ActivityController<?>> opened = new java.util.ArrayList<>();

  @Before
  public void startServer() throws Exception {
    server = WallpaperStubServer.startAndPointApp();
  }

  /** The app keeps its activities in static lists: each test leaves none behind. */
  @After
  public void stopServer() {
    for (ActivityController<?> controller : opened) {
      // Pause, stop, destroy: the order the lifecycle needs to take a resumed activity down.
      controller.pause().stop().destroy();
    }
    server.stop();
  }

  private <T extends android.app.Activity> ActivityController<T> open(Class<T> type) {
    ActivityController<T> controller = Robolectric.buildActivity(type).setup();
    opened.add(controller);
    // Runs what setup posted to the main looper, so the screen is settled when it is returned.
    ShadowLooper.idleMainLooper();
    return controller;
  }

  /** Lets real time and the main looper's clock move on together, as on a device. */
  private static void pass(long millis) throws InterruptedException {
    // No screen, so nothing is drawn.
    pass(millis, null);
  }

  /** As above, drawing the screen each slice as a device's frames do (the drawer slides in draw). */
  private static void pass(long millis, android.app.Activity screen) throws InterruptedException {
    // Each 50 ms slice sleeps in real time for background threads and moves the looper clock by
    // the same amount.
    for (long left = millis; left > 0; left -= 50) {
      Thread.sleep(50);
      ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
      if (screen != null) {
        android.view.View decor = screen.getWindow().getDecorView();
        // Needs the decor laid out with nonzero size, since createBitmap rejects zero width or
        // height; drawing into a fresh bitmap each slice moves the drawer's slide along.
        decor.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(
            decor.getWidth(), decor.getHeight(), android.graphics.Bitmap.Config.ARGB_8888)));
      }
    }
  }

  @Test
  public void firstLaunchAsksForConsentThenOpensTheMainScreen() throws Exception {
    ActivityController<SplashActivity> splash = open(SplashActivity.class);
    // The consent dialog is found under SplashActivity.TAG and has to be the privacy fragment.
    Fragment dialog = splash.get().getSupportFragmentManager().findFragmentByTag(SplashActivity.TAG);
    assertTrue(dialog instanceof PrivacyDialogFragment);

    // Accepting stores the flag and removes the dialog, which the next two checks confirm.
    dialog.requireView().findViewById(R.id.positiveBtn).performClick();
    ShadowLooper.idleMainLooper();
    assertTrue(SpUtils.INSTANCE.getBoolean("privacy_policy_accepted", false));
    assertNull(splash.get().getSupportFragmentManager().findFragmentByTag(SplashActivity.TAG));

    // Nine seconds for the splash's wait before it starts the main screen.
    pass(9000);
    Intent next = shadowOf(splash.get()).getNextStartedActivity();
    assertNotNull(next);
    assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    // The splash finishes itself once it has started the main screen.
    assertTrue(splash.get().isFinishing());
  }

  @Test
  public void acceptedConsentIsNotAskedAgain() {
    // With the flag stored before the splash opens, no dialog is added under TAG.
    SpUtils.INSTANCE.putBoolean("privacy_policy_accepted", true);
    ActivityController<SplashActivity> splash = open(SplashActivity.class);
    assertNull(splash.get().getSupportFragmentManager().findFragmentByTag(SplashActivity.TAG));
  }

  @Test
  public void backOpensTheDrawerThenWarnsThenLeaves() throws Exception {
    ActivityController<MainActivity> main = open(MainActivity.class);
    DrawerLayout drawer = main.get().findViewById(R.id.drawer_layout);

    // First back: the drawer opens, and it needs drawn frames to slide in, so the screen is passed
    // to pass.
    main.get().onBackPressed();
    pass(1000, main.get());
    assertTrue(drawer.isDrawerOpen(GravityCompat.START));
    assertFalse(main.get().isFinishing());

    // Second back, drawer open: the exit toast shows and the activity stays.
    main.get().onBackPressed();
    ShadowLooper.idleMainLooper();
    assertEquals(RuntimeEnvironment.getApplication().getString(R.string.exit_app_toast),
        ShadowToast.getTextOfLatestToast());
    assertFalse(main.get().isFinishing());

    // Third back, right after the toast: the activity finishes.
    main.get().onBackPressed();
    ShadowLooper.idleMainLooper();
    assertTrue(main.get().isFinishing());
  }

  @Test
  public void returningToTheForegroundShowsTheSplashAgain() {
    ActivityController<MainActivity> main = open(MainActivity.class);
    // The loop body is empty because each call removes one started intent; it ends when none is
    // left.
    while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
      // what the main screen itself started (the notification prompt) is not under test here
    }
    main.pause().stop();
    // Going to the background starts nothing.
    assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

    // Coming back through restart, start and resume starts the splash again.
    main.restart().start().resume();
    Intent splash = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertNotNull(splash);
    assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
  }
}
