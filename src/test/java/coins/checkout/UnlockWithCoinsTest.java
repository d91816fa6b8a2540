/*
 * Opens popular_4 on its detail screen with a 30-coin lock, sets the coin balance, and taps the
 * wallpaper to start the unlock. With 50 coins, the checkout fragment takes 30, marks the
 * wallpaper unlocked and starts the unlock-complete screen, and a second unlock attempt takes
 * nothing. With 10 coins the coins center opens, and after the return the not-enough sheet's
 * controls lead to the coins center again without changing the balance.
 */
package coins.checkout;

import android.content.Intent;

import com.live.hd.os.wallpapers.backgrounds.uhd4k.R;
import com.valvobex.wallpaper.data.model.Lock;
import com.valvobex.wallpaper.data.model.SectionItem;
import com.valvobex.wallpaper.data.model.Wallpaper;
import com.valvobex.wallpaper.ui.coins.CoinsCenterActivity;
import com.valvobex.wallpaper.ui.detail.WallpaperDetailActivity;
import com.valvobex.wallpaper.ui.unlock.UnlockCompleteActivity;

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

import java.util.concurrent.TimeUnit;

import app.detail.WallpaperDetailViewModel;
import app.navigation.NavigationHelper;
import stubs.server.WallpaperStubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A coin-locked wallpaper opened from the feed: tapping it checks out with coins or says they're short. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UnlockWithCoinsTest {
  private WallpaperStubServer server;
  private ActivityController<WallpaperDetailActivity> controller;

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
   * Alternates 50 ms of real sleep with 50 ms of paused looper time, so server responses and
   * posted UI work both move on.
   */
  private static void pass(long millis) throws InterruptedException {
    for (long left = millis; left > 0; left -= 50) {
      Thread.sleep(50);
      ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
    }
  }

  /** Opens stubs/data's popular_4 (30 coins) as the feed's click does, with the balance set to {@code coins}. */
  private WallpaperDetailActivity openLocked(int coins) throws Exception {
    String base = server.getBaseUrl();
    // The 30 passed to Lock.LOCK_COIN is the price the checkout later subtracts: 50 - 30 leaves
    // 20.
    Wallpaper wallpaper = new Wallpaper(0, new SectionItem("home_popular", "Popular", 3, 0), "popular_4",
        "Popular 4", base + "/images/thumb_yellow.png", base + "/images/thumb_yellow.png",
        base + "/images/wp_yellow.png", null, new Lock(Lock.LOCK_COIN, 0, 30, 0, null),
        new Wallpaper.State(0, 0));
    Intent intent = NavigationHelper.INSTANCE.createWallpaperIntent(
        RuntimeEnvironment.getApplication(), "home", wallpaper);
    controller = Robolectric.buildActivity(WallpaperDetailActivity.class, intent).setup();
    pass(1000);
    WallpaperDetailViewModel viewModel = controller.get().getDetailViewModel();
    // saveCoins is given a change, not a total. It gets the target minus the current balance, so
    // the balance ends at the requested value, for example 50.
    viewModel.getRepository().saveCoins(coins - viewModel.getCoinsBalance().getValue());
    // The tap on the wallpaper starts its unlock.
    controller.get().findViewById(R.id.contentLayout).performClick();
    pass(500);
    return controller.get();
  }

  @Test
  public void enoughCoinsTakesThePriceOnceAndShowsTheUnlockedWallpaper() throws Exception {
    // 50 coins covers the 30-coin price, so the tap leads to the checkout fragment.
    WallpaperDetailActivity screen = openLocked(50);
    CoinsCheckoutFragment checkout = (CoinsCheckoutFragment)
        screen.getSupportFragmentManager().findFragmentByTag(screen.getSimpleName());
    checkout.requireView().findViewById(R.id.okTV).performClick();
    pass(2000);
    assertEquals(20, (int) screen.getDetailViewModel().getCoinsBalance().getValue());
    assertTrue(screen.getDetailViewModel().getWallpaper().getValue().getUnlocked());
    // The unlock-complete screen is built from the started intent. The test checks that it carries
    // the same wallpaper and that its apply button sets the result_code extra to apply.
    Intent next = shadowOf(screen).getNextStartedActivity();
    assertEquals(UnlockCompleteActivity.class.getName(), next.getComponent().getClassName());
    ActivityController<UnlockCompleteActivity> complete =
        Robolectric.buildActivity(UnlockCompleteActivity.class, next).setup();
    assertEquals("popular_4", complete.get().wallpaper.getKey());
    complete.get().findViewById(R.id.tvApply).performClick();
    assertEquals("apply", shadowOf(complete.get()).getResultIntent().getStringExtra("result_code"));
    complete.pause().stop().destroy();
    // A second unlock tap finds it unlocked and takes nothing more.
    screen.getDetailViewModel().tryUnlock(screen, false);
    pass(500);
    assertEquals(20, (int) screen.getDetailViewModel().getCoinsBalance().getValue());
  }

  @Test
  public void shortBalanceOffersMoreCoinsAndTakesNothing() throws Exception {
    // 10 is below the 30-coin price, so the tap goes to the coins center instead of to checkout.
    WallpaperDetailActivity screen = openLocked(10);
    // Too few coins: the coins center opens; back from it with still too few, the not-enough
    // sheet offers more: its get-coins button and balance entry lead to the coins center too.
    Intent next = shadowOf(screen).getNextStartedActivity();
    assertEquals(CoinsCenterActivity.class.getName(), next.getComponent().getClassName());
    // Pausing and resuming the detail screen stands for the return from the coins center, and the
    // sheet is looked for only after that.
    controller.pause().resume();
    pass(500);
    CoinsNotEnoughFragment sheet = (CoinsNotEnoughFragment) screen.getSupportFragmentManager().getFragments()
        .stream().filter(f -> f instanceof CoinsNotEnoughFragment).findFirst().get();
    // Both controls are clicked in turn and each must start the coins center. Reading the queue
    // consumes each intent, so the second check does not see the first one.
    for (int id : new int[] {R.id.getCoinsTV, R.id.coinsEntryLayout}) {
      sheet.requireView().findViewById(id).performClick();
      assertEquals(CoinsCenterActivity.class.getName(),
          shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
    // Nothing was spent: the balance set in openLocked, 10, is unchanged.
    assertEquals(10, (int) screen.getDetailViewModel().getCoinsBalance().getValue());
    assertFalse(screen.getDetailViewModel().getWallpaper().getValue().getUnlocked());
  }
}
