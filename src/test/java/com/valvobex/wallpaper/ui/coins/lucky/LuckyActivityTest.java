/*
 * Opens the lucky wheel screen with source "icon" in ExtraStore, as the coins checkout's wheel
 * icon leaves it, and waits for the wheel to load from the stub server. It taps for a free spin
 * and finds the award dialog by its fragment tag. It checks that the dialog's amount equals the
 * drawn entry's value, that the entry belongs to the loaded table and has a chance above zero, and
 * that confirming the dialog adds exactly that amount to the balance. The source is stored before
 * the activity is built, so it is already there when the activity starts.
 */
package com.valvobex.wallpaper.ui.coins.lucky;

import com.live.hd.os.wallpapers.backgrounds.uhd4k.R;
import com.valvobex.wallpaper.data.model.coin.Lucky;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import extras.ExtraStore;
import lucky.LuckyAwardDialog;
import stubs.server.WallpaperStubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The lucky wheel as the coins checkout's wheel icon opens it: a free spin wins and pays. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LuckyActivityTest {
  private WallpaperStubServer server;
  private ActivityController<LuckyActivity> controller;

  @Before
  public void start() throws Exception {
    server = WallpaperStubServer.startAndPointApp();
  }

  @After
  public void stop() {
    controller.pause().stop().destroy();
    server.stop();
  }

  /**
   * Alternates a 50 ms real sleep, for work on other threads, with 50 ms of main-looper time. A
   * value that is not a multiple of 50 rounds up: 120 runs three rounds.
   */
  private static void pass(long millis) throws InterruptedException {
    for (long left = millis; left > 0; left -= 50) {
      Thread.sleep(50);
      ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
    }
  }

  @Test
  public void freeSpinWinsAnEntryOfTheWheelAndPaysIt() throws Exception {
    ExtraStore.INSTANCE.put("source", "icon");
    controller = Robolectric.buildActivity(LuckyActivity.class).setup();
    pass(2000);
    LuckyActivity screen = controller.get();
    // Taken after loading and before the spin, so the final check compares against whatever
    // balance the screen started with.
    int before = screen.getViewModel().getCoinsBalance().getValue();

    // The content layout's click starts the spin; eight seconds covers the wheel's run until the
    // award dialog is added.
    screen.findViewById(R.id.contentLayout).performClick();
    pass(8000);
    LuckyAwardDialog award = (LuckyAwardDialog)
        screen.getSupportFragmentManager().findFragmentByTag("award_coin_tag");
    Lucky won = screen.getViewModel().getCurrentLucky();
    assertEquals((int) won.getValue(), award.getAwardAmount());
    // Only an entry the wheel's table gives a chance can be drawn.
    assertTrue(screen.getViewModel().getLuckyResult().getValue().getLuckyList().contains(won));
    assertTrue(won.getProbability() > 0);

    // OK on the award dialog credits the award; three seconds lets the balance LiveData update
    // before the balance is compared with the starting value plus the amount.
    award.requireView().findViewById(R.id.tvAwardOk).performClick();
    pass(3000);
    assertEquals(before + award.getAwardAmount(), (int) screen.getViewModel().getCoinsBalance().getValue());
  }
}
