/*
 * Points the app at a local stub server and switches on the install-tab default in remote config.
 * It then launches MainActivity and moves its pager to the fifth page. While the paused main
 * looper runs, the background image loads. Clicking the call-to-action button must start a store
 * intent that carries the promoted package id and the referrer.
 */
package promotion;

import android.content.Intent;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.live.hd.os.wallpapers.backgrounds.uhd4k.R;
import com.valvobex.wallpaper.ui.main.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import remoteconfig.RemoteConfigDefaults;
import stubs.server.WallpaperStubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** With the promotion tab switched on, its page shows the promotion and its button opens the promoted app's store page. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class WallpaperPromotionFragmentTest {
  private WallpaperStubServer server;
  private ActivityController<MainActivity> main;

  /**
   * Both fields are assigned inside the test, so close expects the test to have got at least that
   * far.
   */
  @After
  public void close() {
    // Takes the activity through pause, stop and destroy, so it does not outlive the test.
    main.pause().stop().destroy();
    server.stop();
  }

  @Test
  public void promotionTabOpensItsTarget() throws Exception {
    server = WallpaperStubServer.startAndPointApp();
    // The default is set before the activity is built, so the activity reads it when it creates
    // its pager. With the flag on, the pager has five pages.
    RemoteConfigDefaults.INSTANCE.getRemoteConfig().getValues().getDefaults().getConfigs().put("valvobex_install_tab", "1");
    main = Robolectric.buildActivity(MainActivity.class).setup();
    ViewPager pager = main.get().findViewById(R.id.pager);
    assertEquals(5, pager.getAdapter().getCount());
    pager.setCurrentItem(4);
    // The looper is paused, so time moves on in 50 ms slices, 20 times, about one second in all.
    // The real sleeps in between give background loading time to finish.
    for (int i = 0; i < 20; i++) {
      Thread.sleep(50);
      ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
    }
    // Taking this intent off the queue means the getNextStartedActivity after the click returns
    // the store intent.
    shadowOf(main.get()).getNextStartedActivity(); // the notification prompt, left unanswered

    assertNotNull(((ImageView) main.get().findViewById(R.id.bgIV)).getDrawable());
    main.get().findViewById(R.id.promotionCta).performClick();
    Intent store = shadowOf(main.get()).getNextStartedActivity();
    // com.android.vending is the Play Store package, so the intent goes to the store app.
    assertEquals("com.android.vending", store.getPackage());
    assertEquals("com.example.partnerapp", store.getData().getQueryParameter("id"));
    // The referrer carries both the source and the medium as one query value.
    assertEquals("utm_source=wallpaper&utm_medium=hd4kos_tab_button", store.getData().getQueryParameter("referrer"));
  }
}
