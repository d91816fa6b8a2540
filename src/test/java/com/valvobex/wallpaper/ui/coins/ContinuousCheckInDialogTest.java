/*
 * Launches the main screen on a clock set to the real time, with notifications allowed and the
 * privacy policy accepted, then idles it for two seconds. It checks that navigation has landed on
 * the continuous check-in dialog and that the seventh day's row shows that day's task. It then
 * taps claim and checks the coin balance and the stored check-in time in the shared preferences.
 * Both fields are set inside the test, and `close` tears them down afterwards.
 */
package com.valvobex.wallpaper.ui.coins;

import android.Manifest;
import android.text.format.DateUtils;

import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.live.hd.os.wallpapers.backgrounds.uhd4k.R;
import com.valvobex.wallpaper.data.model.coin.Task;
import com.valvobex.wallpaper.ui.main.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.coins2.ContinuousCheckInDialogAdapter;
import app.util.SpUtils;
import stubs.server.WallpaperStubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen's dialog check opens the continuous check-in dialog on a day not checked in; its claim pays. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ContinuousCheckInDialogTest {
  private ActivityController<MainActivity> main;
  private WallpaperStubServer server;

  /**
   * Destroys the main screen through its lifecycle, then stops the stub server.
   */
  @After
  public void close() {
    main.pause().stop().destroy();
    server.stop();
  }

  @Test
  public void mainScreenOpensTheCheckInDialogAndItsClaimPaysTheDay() throws Exception {
    server = WallpaperStubServer.startAndPointApp();
    android.os.SystemClock.setCurrentTimeMillis(System.currentTimeMillis()); // today, as on a device
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
    SpUtils.INSTANCE.putBoolean("privacy_policy_accepted", true);
    main = Robolectric.buildActivity(MainActivity.class).setup();
    // 40 steps of 50 ms give two seconds of real and looper time for startup and the dialog check.
    for (int i = 0; i < 40; i++) {
      Thread.sleep(50);
      ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
    }
    // The destination id of the controller in the `host` container shows which screen navigation
    // ended on.
    assertEquals(R.id.continuous_check_in_dialog,
        Navigation.findNavController(main.get(), R.id.host).getCurrentDestination().getId());

    // Claim: the day's reward video shows; its reward pays day 1's 10 coins and records today.
    ContinuousCheckInDialogFragment dialog = (ContinuousCheckInDialogFragment) main.get().getSupportFragmentManager()
        .findFragmentById(R.id.host).getChildFragmentManager().getFragments().stream()
        .filter(f -> f instanceof ContinuousCheckInDialogFragment).findFirst().get();
    // The seventh day's large row shows its title and its reward where the small rows do.
    RecyclerView days = dialog.getViewBinding().taskRecyclerView;
    // Index 6 is the seventh day, counting from zero.
    Task seventh = ((ContinuousCheckInDialogAdapter) days.getAdapter()).items.get(6);
    // This gives a holder only if row 6 has been laid out; the cast shows the large seventh row
    // uses `SubTaskViewHolder`.
    ContinuousCheckInDialogAdapter.SubTaskViewHolder row =
        (ContinuousCheckInDialogAdapter.SubTaskViewHolder) days.findViewHolderForAdapterPosition(6);
    assertEquals(seventh.getTitle(), row.getTitleView().getText().toString());
    // The reward text is the `value` string formatted with the task's value.
    assertEquals(main.get().getString(R.string.value, seventh.getValue()), row.getValueView().getText().toString());

    dialog.getViewBinding().claimTV.performClick();
    // 30 steps give 1.5 s for the reward video and the payout.
    for (int i = 0; i < 30; i++) {
      Thread.sleep(50);
      ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
    }
    // The balance starts from the default 0, so 10 is exactly day 1's reward.
    assertEquals(10, SpUtils.INSTANCE.getInt("user_coins_balance", 0));
    assertTrue(DateUtils.isToday(SpUtils.INSTANCE.getLong("last_continuous_check_in_time", 0)));
  }
}
