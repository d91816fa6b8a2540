/*
 * Checks how WallpapersLocalDataSource reads and moves the continuous check-in streak it keeps in
 * SpUtils. Each case first writes the last check-in time and the day count, then builds a new
 * source over the test application. It reads the count back by running the suspending getter to
 * its end with runBlocking. All timestamps come from System.currentTimeMillis, so the shadowed
 * clock is set to that same time before each test.
 */
package com.valvobex.wallpaper.data.source.local;

import android.os.SystemClock;
import android.text.format.DateUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import app.util.SpUtils;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The continuous check-in streak: kept through yesterday, broken by a gap, a full week starts over. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CheckInStreakTest {

  /** The framework's clock (DateUtils.isToday) reads the real date, as the app's own calls do. */
  @Before
  public void realDate() {
    // Every stored time below is built from System.currentTimeMillis, so the framework clock must
    // read that same instant for "today" and "yesterday" to fall on the days they are meant to.
    SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
  }

  private int streak(long lastCheckIn, int days) throws Exception {
    // Both values are written before the source is built, so each case reads exactly what it
    // seeded.
    SpUtils.INSTANCE.putLong("last_continuous_check_in_time", lastCheckIn);
    SpUtils.INSTANCE.putInt("continuous_check_in_days", days);
    WallpapersLocalDataSource source = new WallpapersLocalDataSource(RuntimeEnvironment.getApplication());
    // runBlocking gives the lambda its continuation, and the lambda passes it to the Kotlin
    // suspend getter; runBlocking waits until the streak is there.
    return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
        (scope, continuation) -> source.getContinuousCheckInDays(continuation));
  }

  @Test
  public void streakRules() throws Exception {
    long now = System.currentTimeMillis();
    // A check-in today keeps the count as stored: 3 stays 3.
    assertEquals(3, streak(now, 3));
    // A check-in yesterday still counts as unbroken, so 3 is kept.
    assertEquals(3, streak(now - DateUtils.DAY_IN_MILLIS, 3));
    // Two days back leaves a gap day, and the streak drops to 0.
    assertEquals(0, streak(now - 2 * DateUtils.DAY_IN_MILLIS, 3));
    // A full week ending yesterday starts over at 0 instead of going on to an eighth day.
    assertEquals(0, streak(now - DateUtils.DAY_IN_MILLIS, 7));
    // A week finished today is still shown as 7 until the day ends.
    assertEquals(7, streak(now, 7));
  }

  @Test
  public void aNewSourceAddsToTheStoredBalanceAndStreak() {
    SpUtils.INSTANCE.putInt("user_coins_balance", 50);
    SpUtils.INSTANCE.putLong("last_continuous_check_in_time", System.currentTimeMillis() - DateUtils.DAY_IN_MILLIS);
    SpUtils.INSTANCE.putInt("continuous_check_in_days", 2);
    // The source is built after the seeding, so 60 and 3 show that it adds to what was stored and
    // does not start from zero.
    WallpapersLocalDataSource source = new WallpapersLocalDataSource(RuntimeEnvironment.getApplication());
    // 50 stored plus 10 saved gives the 60 checked below.
    source.saveCoins(10);
    // Day 2 was yesterday, so this check-in carries the streak on to 3 rather than resetting it.
    source.continuousCheckIn();
    assertEquals(60, SpUtils.INSTANCE.getInt("user_coins_balance", 0));
    assertEquals(3, SpUtils.INSTANCE.getInt("continuous_check_in_days", 0));
  }

  @Test
  public void dailyCheckInCountsForToday() {
    WallpapersLocalDataSource source = new WallpapersLocalDataSource(RuntimeEnvironment.getApplication());
    source.dailyCheckIn();
    // The 0 default is a time long past and fails isToday, so the assertion passes only if
    // dailyCheckIn wrote a time of today.
    assertTrue(DateUtils.isToday(SpUtils.INSTANCE.getLong("last_daily_check_in_time", 0)));
  }
}
