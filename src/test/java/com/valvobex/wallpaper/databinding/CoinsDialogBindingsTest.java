/*
 * Inflates the generated view bindings of the two coin dialogs with no activity or parent and
 * checks that each view field their code uses is bound. The plain Application class is set in
 * Config, so only the layouts and the binding classes run.
 */
package com.valvobex.wallpaper.databinding;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** The coin dialogs' layouts hold every view their fragments and click handlers reach. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CoinsDialogBindingsTest {

  @Test
  public void checkoutLayoutHasItsViewsWithLoadingHidden() {
    // A null parent with attach false inflates the layout on its own, as a dialog fragment's view
    // would be before it is added.
    CoinsUnlockCheckoutFragmentBinding b = CoinsUnlockCheckoutFragmentBinding.inflate(
        LayoutInflater.from(RuntimeEnvironment.getApplication()), null, false);
    // The array lists every view the checkout fragment reaches, so a renamed or removed id in the
    // layout shows up here.
    for (View v : new View[] {b.adLayout, b.cancelTV, b.coinsBalanceTV, b.coinsEntryLayout,
        b.ivLuckyAction, b.okTV, b.outsideView, b.titleTV}) {
      assertNotNull(v);
    }
    // OK swaps for the loading bar on click, so the bar starts hidden.
    assertEquals(View.GONE, b.loadingBar.getVisibility());
  }

  @Test
  public void notEnoughLayoutHasItsViews() {
    CoinsNotEnoughFragmentBinding b = CoinsNotEnoughFragmentBinding.inflate(
        LayoutInflater.from(RuntimeEnvironment.getApplication()), null, false);
    // Same check for the not-enough dialog, which has a get-coins and an unlock-all action in
    // place of ok and cancel.
    for (View v : new View[] {b.adLayout, b.coinsBalanceTV, b.coinsEntryLayout, b.getCoinsTV,
        b.ivLikeWallpaper, b.ivLuckyAction, b.outsideView, b.unlockAllTV}) {
      assertNotNull(v);
    }
  }
}
