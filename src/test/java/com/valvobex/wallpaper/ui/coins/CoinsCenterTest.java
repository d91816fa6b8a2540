/*
 * Opens CoinsCenterActivity and works its task rows: the new-user gift, watching a video, daily
 * check-in, the seven-day check-in and the lucky spin. Every open is recorded so teardown destroys
 * each screen, and pass() moves real time and the looper clock together so ads and animations can
 * finish. row() finds a row by its title among the list's attached children only, so a row off
 * screen has to be scrolled in first. Payments are read back from the user_coins_balance value in
 * SpUtils and compared with the balance shown before the tap.
 */
package com.valvobex.wallpaper.ui.coins;

import android.text.format.DateUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.live.hd.os.wallpapers.backgrounds.uhd4k.R;
import com.valvobex.wallpaper.ui.coins.lucky.LuckyActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.ads.MoreAdCoinsRewardAd;
import app.coins.GoogleNativeAd;
import app.coins.NewUserRewardDialog;
import app.coins.WatchMoreDialogFragment;
import app.util.SpUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The coins center as the drawer's Get Coins opens it: balance, task rows, the new-user gift. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CoinsCenterTest {
  /**
   * A test that destroys a screen itself removes it from this list, so teardown never destroys it
   * twice.
   */
  private final List<ActivityController<?>> opened = new ArrayList<>();

  @After
  public void closeScreens() {
    for (ActivityController<?> controller : opened) {
      controller.pause().stop().destroy();
    }
  }

  private CoinsCenterActivity open() throws InterruptedException {
    ActivityController<CoinsCenterActivity> controller =
        Robolectric.buildActivity(CoinsCenterActivity.class).setup();
    opened.add(controller);
    // 1.5 s for the screen to load its tasks and ads before a test reads it.
    pass(1500);
    return controller.get();
  }

  private static void pass(long millis) throws InterruptedException {
    for (long left = millis; left > 0; left -= 50) {
      Thread.sleep(50);
      ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
    }
  }

  @Test
  public void showsTasksAndBalanceAndPaysTheNewUserGiftOnce() throws Exception {
    CoinsCenterActivity screen = open();
    RecyclerView list = screen.findViewById(R.id.recyclerView);
    // raw/coin_config: continuous check-in, watch a video, lucky spin, daily check-in (and a
    // native ad row when one is loaded).
    int ads = 0;
    // Native ad rows are counted from the view model's data, since whether one is loaded varies
    // from run to run.
    for (Object item : screen.getViewModel().getTasksData().getValue()) {
      if (item instanceof GoogleNativeAd) ads++;
    }
    // Subtracting the ad rows leaves the four task rows of the config.
    assertEquals(4, list.getAdapter().getItemCount() - ads);
    // The list has been laid out with attached rows, which row() depends on.
    assertTrue(list.getChildCount() > 0);
    TextView balance = screen.findViewById(R.id.coinsBalanceTV);

    NewUserRewardDialog gift = (NewUserRewardDialog)
        screen.getSupportFragmentManager().findFragmentByTag(screen.getTAG());
    // Tapping the dialog's root view claims the gift.
    gift.requireView().performClick();
    pass(2000);
    // The balance counts up to the gift through the view model's animation.
    assertEquals("100", balance.getText().toString());
    // The 100 shown is also stored, so it lasts past this screen.
    assertEquals(100, SpUtils.INSTANCE.getInt("user_coins_balance", 0));

    // A second open after the claim shows no gift dialog.
    CoinsCenterActivity again = open();
    assertNull(again.getSupportFragmentManager().findFragmentByTag(again.getTAG()));
    assertEquals(View.VISIBLE, again.findViewById(R.id.coinsBalanceTV).getVisibility());
  }

  @Test
  public void watchVideoRowPaysAfterTheRewardCallback() throws Exception {
    // Marks the gift as claimed so no gift dialog opens over the rows.
    SpUtils.INSTANCE.putBoolean("coin_new_user_reward_claimed", true);
    // The first visit (left again) loads the reward video; the next one offers it on the row.
    open();
    // The first screen is removed from the list as it is destroyed, so teardown only handles the
    // second.
    opened.remove(0).pause().stop().destroy();
    CoinsCenterActivity screen = open();
    // The balance before the tap, as the view model holds it.
    int before = screen.getViewModel().getCoinsBalance().getValue();
    row(screen, "Watch a video").performClick();
    pass(500);
    // shown, reward (20 coins saved), dismissed: the showing loaded the follow-up video (the
    // open-shop entry), so the sheet offers more.
    assertEquals(before + 20, SpUtils.INSTANCE.getInt("user_coins_balance", 0));
    // The follow-up video is ready, which lets the sheet offer more.
    assertTrue(MoreAdCoinsRewardAd.INSTANCE.isReady());
    WatchMoreDialogFragment more = (WatchMoreDialogFragment)
        screen.getSupportFragmentManager().findFragmentByTag(screen.getTAG());
    // Watch more: the follow-up video shows and pays the same 20 again.
    more.requireView().findViewById(R.id.okTV).performClick();
    pass(1500);
    // Two videos in all: 20 + 20 = 40 over the start.
    assertEquals(before + 40, SpUtils.INSTANCE.getInt("user_coins_balance", 0));
  }

  @Test
  public void dailyCheckInRowPaysTheDayOnce() throws Exception {
    SpUtils.INSTANCE.putBoolean("coin_new_user_reward_claimed", true);
    android.os.SystemClock.setCurrentTimeMillis(System.currentTimeMillis()); // today, as on a device
    CoinsCenterActivity screen = open();
    int before = screen.getViewModel().getCoinsBalance().getValue();
    // The row is last, below the native ad row.
    ((RecyclerView) screen.findViewById(R.id.recyclerView)).scrollBy(0, 10000);
    pass(100);
    // The redeem entry shows the daily reward video; its reward pays raw/coin_config's 10 and
    // records today's check-in.
    row(screen, "Daily check-in").performClick();
    pass(1500);
    assertEquals(before + 10, SpUtils.INSTANCE.getInt("user_coins_balance", 0));
    assertTrue(DateUtils.isToday(SpUtils.INSTANCE.getLong("last_daily_check_in_time", 0)));
    // A second tap on the same day must not pay again: the balance stays at before + 10.
    row(screen, "Daily check-in").performClick();
    pass(1500);
    assertEquals(before + 10, SpUtils.INSTANCE.getInt("user_coins_balance", 0));
  }

  @Test
  public void continuousRowShowsTheDaysDoneAndItsClaimPaysTheNextDay() throws Exception {
    SpUtils.INSTANCE.putBoolean("coin_new_user_reward_claimed", true);
    android.os.SystemClock.setCurrentTimeMillis(System.currentTimeMillis()); // today, as on a device
    // Two days in a row so far, the last one yesterday.
    SpUtils.INSTANCE.putInt("continuous_check_in_days", 2);
    // Last check-in a full day ago, so the streak is still alive.
    SpUtils.INSTANCE.putLong("last_continuous_check_in_time", System.currentTimeMillis() - DateUtils.DAY_IN_MILLIS);
    CoinsCenterActivity screen = open();
    // Makes the view model read the streak seeded above again.
    screen.getViewModel().forceRefresh();
    pass(500);
    View row = row(screen, "Check in 7 days in a row");
    RecyclerView days = row.findViewById(R.id.itemList);
    // One cell for each day of the week.
    assertEquals(7, days.getAdapter().getItemCount());
    // The two seeded days are drawn as done.
    assertEquals(2, daysDone(days));
    int before = screen.getViewModel().getCoinsBalance().getValue();
    // The claim shows the continuous reward video; its reward pays day 3's 30 coins
    // (raw/coin_config), as the main screen's check-in dialog does, and records the day.
    row.performClick();
    pass(1500);
    // Day 3 pays 30, the amount the config sets for the third day.
    assertEquals(before + 30, SpUtils.INSTANCE.getInt("user_coins_balance", 0));
    assertTrue(DateUtils.isToday(SpUtils.INSTANCE.getLong("last_continuous_check_in_time", 0)));
    // The same day list now shows three days done.
    assertEquals(3, daysDone(days));
  }

  @Test
  public void luckySpinRowOpensTheLuckyWheel() throws Exception {
    SpUtils.INSTANCE.putBoolean("coin_new_user_reward_claimed", true);
    CoinsCenterActivity screen = open();
    // The row does no payment itself; it only starts LuckyActivity, which is read as the next
    // started intent.
    row(screen, "Lucky spin").performClick();
    pass(100);
    assertEquals(LuckyActivity.class.getName(),
        shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
  }

  /** Day cells drawn as done (their check shown). */
  private static int daysDone(RecyclerView days) {
    // Only attached cells are counted, so the result depends on the day list being fully laid out;
    // all seven are in the tests above.
    int done = 0;
    for (int i = 0; i < days.getChildCount(); i++) {
      if (days.getChildAt(i).findViewById(R.id.checkIV).getVisibility() == View.VISIBLE) done++;
    }
    return done;
  }

  private static View row(CoinsCenterActivity screen, String text) {
    RecyclerView list = screen.findViewById(R.id.recyclerView);
    for (int i = 0; i < list.getChildCount(); i++) {
      TextView title = list.getChildAt(i).findViewById(R.id.titleText);
      // Some rows show their title in headerText rather than titleText, so both are tried.
      if (title == null) title = list.getChildAt(i).findViewById(R.id.headerText);
      if (title != null && title.getText().toString().equals(text)) return list.getChildAt(i);
    }
    // Null when no attached row matches, and a click on it then throws a NullPointerException.
    return null;
  }
}
