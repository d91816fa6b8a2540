/*
 * Opens SubscribeActivity as the drawer starts it and lets it load its offers. It checks three
 * offers are listed and the user is neither premium nor ad-free. Tapping continue ends with the
 * billing data source's flow at PurchaseFailed and the fail toast. Setting the billing state to
 * PurchaseCancel by hand then brings the same toast while the user stays without ad-free.
 */
package com.valvobex.wallpaper.ui.subscribe;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.live.hd.os.wallpapers.backgrounds.uhd4k.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import app.billing.LuckyProbabilityHolder;
import app.navigation.NavigationHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The subscribe screen over a store that answers unpaid. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SubscribeActivityTest {
  /**
   * Built by the test; close() tears it down after it.
   */
  private ActivityController<SubscribeActivity> controller;

  @After
  public void close() {
    controller.pause().stop().destroy();
  }

  /**
   * Sleeps and drains the looper in 50 ms steps, rounding the time up to a multiple of 50.
   */
  private static void pass(long millis) throws InterruptedException {
    for (long left = millis; left > 0; left -= 50) {
      Thread.sleep(50);
      ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
    }
  }

  @Test
  public void listsOffersAndAFailedPurchaseLeavesItUnpaid() throws Exception {
    // As the drawer's Go Premium starts it.
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubscribeActivity.class)
        .putExtra("source", "drawer");
    controller = Robolectric.buildActivity(SubscribeActivity.class, intent).setup();
    // Lets the offer list and billing set-up settle before the screen is read.
    pass(1000);
    SubscribeActivity screen = controller.get();
    RecyclerView offers = screen.findViewById(R.id.subsRV);
    assertEquals(3, offers.getAdapter().getItemCount());
    assertFalse(NavigationHelper.isPremium());
    assertFalse(NavigationHelper.isAdFree());

    // The store has no details for the plan: the flow fails without reaching it.
    screen.findViewById(R.id.continueLayout).performClick();
    pass(500);
    // The failure shows in the data source's flow. The screen reacts to that flow with the toast
    // checked next.
    assertEquals(LuckyProbabilityHolder.PurchaseFailed,
        screen.getViewModel().getBillingRepository().getDataSource().getSkusNeedToBuyFlow().getValue());
    assertEquals(screen.getString(R.string.subscribe_fail), ShadowToast.getTextOfLatestToast());
    assertFalse(NavigationHelper.isPremium());

    // A cancelled flow shows the same message and stays unpaid as well.
    screen.getViewModel().getBillingRepository().getDataSource().setBillingState(LuckyProbabilityHolder.PurchaseCancel);
    pass(200);
    assertEquals(screen.getString(R.string.subscribe_fail), ShadowToast.getTextOfLatestToast());
    assertFalse(NavigationHelper.isAdFree());
  }
}
