/*
 * Opens detail screens for hand-built locked wallpapers, each lock given as raw JSON, against the
 * stub server with a fresh ad registry. A coin lock shows Unlock: the first tap offers the set-as
 * sheet for a download, and the next tap asks for coins through the coins checkout even when the
 * balance covers the price. A video lock, once downloaded, goes straight to the set-as fragment. A
 * mystery lock keeps its overlay until the gift ad has played. Sheets are identified by the
 * fragment tag the detail uses, its simple name.
 */
package com.valvobex.wallpaper.ui.detail;

import android.view.View;

import com.google.gson.Gson;
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R;
import com.valvobex.wallpaper.data.apimodel.ApiItem;
import com.valvobex.wallpaper.data.apimodel.ApiItemKt;

import ads3.AdRegistry;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.navigation.NavigationHelper;
import app.setas.SetAsDialogFragment;
import app.setas.WallpaperSetAsFragment;
import app.util.SpUtils;
import coins.checkout.CoinsCheckoutFragment;
import locator.ServiceLocatorRepository;
import stubs.server.WallpaperStubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * A locked wallpaper's detail: coins before it is set, the gift ad before a mystery one shows, a
 * video-locked one sets as a free one does.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UnlockGateTest {
  private WallpaperStubServer server;
  private ActivityController<WallpaperDetailActivity> controller;

  @Before
  public void start() throws Exception {
    // The ad registry outlives each test's application; emptied, the application's ad setup fills it
    // and turns the ads on again, as at a process start.
    AdRegistry.INSTANCE.getInstances().clear();
    server = WallpaperStubServer.startAndPointApp();
    // Clears any repository the singleton locator kept from an earlier test's server.
    ServiceLocatorRepository.INSTANCE.setWallpapersRepository(null);
    // Set before the detail opens; the getLatestDialog calls expect the most recent dialog to be
    // the set-as sheet.
    SpUtils.INSTANCE.putBoolean("rate_dialog_shown", true);
  }

  @After
  public void stop() {
    controller.pause().stop().destroy();
    server.stop();
  }

  private static void pass(long millis) throws InterruptedException {
    for (long left = millis; left > 0; left -= 50) {
      Thread.sleep(50);
      ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
    }
  }

  /**
   * The lock argument is spliced in as the item's lock object: the coin test passes type 2 with a
   * coinCount of 30.
   */
  private WallpaperDetailActivity open(String lock) throws Exception {
    String json = "{\"key\":\"locked\",\"title\":\"T\",\"type\":0,\"thumbUrl\":\"t.png\",\"content\":{\"imageUrl\":\""
        + server.getBaseUrl() + "/images/wp_red.png\"},\"lock\":" + lock + "}";
    pass(1000); // the application's ad setup, done behind the splash on a device
    controller = Robolectric.buildActivity(WallpaperDetailActivity.class, NavigationHelper.INSTANCE.createWallpaperIntent(
        RuntimeEnvironment.getApplication(), "home", ApiItemKt.toWallpaper(new Gson().fromJson(json, ApiItem.class), true))).setup();
    // A further second for the detail's own loading after setup().
    pass(1000);
    return controller.get();
  }

  @Test
  public void unlockButtonDownloadsThenSettingAsksForTheCoins() throws Exception {
    WallpaperDetailActivity detail = open("{\"type\":2,\"coinCount\":30}");
    // A balance of 50 is above the 30-coin price, yet the second tap must still open the checkout
    // rather than unlock the wallpaper.
    detail.getDetailViewModel().getRepository().saveCoins(50);
    assertEquals(detail.getString(R.string.unlock), ((android.widget.TextView) detail.findViewById(R.id.tvFunction)).getText().toString());
    detail.findViewById(R.id.tvFunction).performClick();
    pass(500);
    // The first tap on a locked wallpaper opens the set-as sheet, whose download must finish
    // before any setting.
    assertTrue(detail.getSupportFragmentManager().findFragmentByTag(detail.getSimpleName()) instanceof SetAsDialogFragment);
    ShadowDialog.getLatestDialog().findViewById(R.id.tv_download).performClick();
    pass(3000);
    ShadowDialog.getLatestDialog().dismiss();
    pass(500);
    detail.findViewById(R.id.tvFunction).performClick();
    pass(500);
    // After the download, the same button opens the coins checkout and the wallpaper stays locked.
    assertTrue(detail.getSupportFragmentManager().findFragmentByTag(detail.getSimpleName()) instanceof CoinsCheckoutFragment);
    assertFalse(detail.getDetailViewModel().getWallpaper().getValue().getUnlocked());
  }

  @Test
  public void videoLockedSetsAsAfterItsDownload() throws Exception {
    // Lock type 1: after its download, the button reads as for a free wallpaper and opens the
    // set-as fragment directly, with no coins or ad.
    WallpaperDetailActivity detail = open("{\"type\":1}");
    detail.findViewById(R.id.tvFunction).performClick();
    pass(500);
    ShadowDialog.getLatestDialog().findViewById(R.id.tv_download).performClick();
    pass(3000);
    ShadowDialog.getLatestDialog().dismiss();
    pass(500);
    assertEquals(detail.getString(R.string.set_wallpaper_text), ((android.widget.TextView) detail.findViewById(R.id.tvFunction)).getText().toString());
    detail.findViewById(R.id.tvFunction).performClick();
    pass(500);
    assertTrue(detail.getSupportFragmentManager().findFragmentByTag(detail.getSimpleName()) instanceof WallpaperSetAsFragment);
  }

  @Test
  public void mysteryShowsAfterTheGiftAd() throws Exception {
    // Lock type 4 shows the mystery overlay as soon as the detail opens.
    WallpaperDetailActivity detail = open("{\"type\":4}");
    View mystery = detail.findViewById(R.id.mysteryView);
    assertEquals(View.VISIBLE, mystery.getVisibility());
    detail.findViewById(R.id.btnMysteryVerify).performClick();
    // Verify plays the gift ad; three seconds lets it finish, and the overlay is then hidden and
    // no mystery lock remains.
    pass(3000);
    assertEquals(View.GONE, mystery.getVisibility());
    assertFalse(detail.getDetailViewModel().hasMysteryAndUnlock());
  }
}
