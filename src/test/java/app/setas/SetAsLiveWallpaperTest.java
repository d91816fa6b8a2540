/*
 * These Robolectric tests build a live wallpaper item from JSON that points at a local stub
 * server, open its detail screen the way the feed does, and drive the download and set-as dialogs.
 * They then read the intent the detail starts. Before each test the setup clears the ad registry,
 * starts the server, drops the service locator's repository and sets two preferences. Every
 * controller that `setAs` builds goes into `opened`, and teardown destroys them before it stops
 * the server. Time moves only through `pass`, which sleeps real time for background work and idles
 * the paused main looper by the same amount.
 */
package app.setas;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;

import com.google.gson.Gson;
import com.kk.parallax.threed.wallpaper.ParallaxWallpaperService;
import com.valvobex.animwallpaper.AnimWallpaperService;
import com.valvobex.videowallpaper.VideoWallpaperService;
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R;
import com.valvobex.gwp.GravityWallpaperService;
import com.valvobex.wallpaper.data.apimodel.ApiItem;
import com.valvobex.wallpaper.data.apimodel.ApiItemKt;
import com.valvobex.wallpaper.ui.detail.WallpaperDetailActivity;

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

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.navigation.NavigationHelper;
import app.util.SpUtils;
import locator.ServiceLocatorRepository;
import stubs.server.WallpaperStubServer;
import wallpaper.config.ConfigHolder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Set as on a live kind's detail hands the kind's service to the system's live wallpaper picker. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SetAsLiveWallpaperTest {
  /**
   * Started fresh before each test; its base URL goes into every item's image URLs.
   */
  private WallpaperStubServer server;
  /**
   * Holds every controller built by `setAs`, so teardown can destroy them; the picker test reads
   * its first entry back.
   */
  private final List<ActivityController<?>> opened = new ArrayList<>();

  @Before
  public void startServer() throws Exception {
    // The ad registry outlives each test's application; emptied, the application's ad setup fills it
    // and turns the ads on again, as at a process start.
    AdRegistry.INSTANCE.getInstances().clear();
    server = WallpaperStubServer.startAndPointApp();
    // Drops any repository a previous test left in the service locator singleton.
    ServiceLocatorRepository.INSTANCE.setWallpapersRepository(null);
    SpUtils.INSTANCE.putBoolean("privacy_policy_accepted", true);
    SpUtils.INSTANCE.putBoolean("rate_dialog_shown", true);
  }

  @After
  public void stop() {
    // Each controller is walked down the lifecycle in order: pause, stop, destroy.
    for (ActivityController<?> controller : opened) {
      controller.pause().stop().destroy();
    }
    server.stop();
  }

  /**
   * Runs in 50 ms steps, and a remainder rounds up to a whole step: `pass(1000)` runs 20 steps and
   * `pass(30)` runs one.
   */
  private static void pass(long millis) throws InterruptedException {
    for (long left = millis; left > 0; left -= 50) {
      Thread.sleep(50);
      ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
    }
  }

  /** Opens the detail as the feed does, downloads, then taps set as; returns the picker's service. */
  private String setAs(int type, String content) throws Exception {
    // The key is "k" plus the type, so type 4 gives "k4". The content fragment is spliced in after
    // `imageUrl`, and each `{images}` in it becomes the server's images URL, so every file the
    // kind needs is served.
    String json = "{\"key\":\"k" + type + "\",\"title\":\"T\",\"type\":" + type + ",\"thumbUrl\":\"t.png\",\"content\":{\"imageUrl\":\""
        + server.getBaseUrl() + "/images/wp_red.png\"" + content.replace("{images}", server.getBaseUrl() + "/images/") + "}}";
    Intent start = NavigationHelper.INSTANCE.createWallpaperIntent(RuntimeEnvironment.getApplication(), "home",
        ApiItemKt.toWallpaper(new Gson().fromJson(json, ApiItem.class), true));
    ActivityController<WallpaperDetailActivity> controller = Robolectric.buildActivity(WallpaperDetailActivity.class, start).setup();
    opened.add(controller);
    WallpaperDetailActivity detail = controller.get();
    // Gives the detail a second to load before its function button is tapped.
    pass(1000);
    detail.findViewById(R.id.tvFunction).performClick();
    pass(500);
    // The first tap opens the dialog with the download choice; three seconds lets the download
    // finish.
    ShadowDialog.getLatestDialog().findViewById(R.id.tv_download).performClick();
    pass(3000);
    // The dialog left showing after the download is dismissed, so the second tap opens the set-as
    // choices fresh.
    ShadowDialog.getLatestDialog().dismiss();
    detail.findViewById(R.id.tvFunction).performClick();
    pass(500);
    ShadowDialog.getLatestDialog().findViewById(R.id.setAsWallpaperTV).performClick();
    pass(3000);
    // This takes the intent off the plain started-activity queue.
    Intent intent = shadowOf(detail).getNextStartedActivity();
    assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, intent.getAction());
    // The class name of the component in the live wallpaper extra names the service the picker is
    // asked to show.
    return ((ComponentName) intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT)).getClassName();
  }

  /**
   * The item type codes are 1 video, 3 gravity, 2 parallax and 4 animated, and each is checked
   * against its service.
   */
  @Test
  public void eachLiveKindGoesToItsService() throws Exception {
    // Any served file stands for the video: set as only downloads it for the service.
    assertEquals(VideoWallpaperService.class.getName(), setAs(1, ",\"videoUrl\":\"{images}wp_red.png\""));
    assertEquals(GravityWallpaperService.class.getName(), setAs(3, ",\"gravityImage\":{\"bgColor\":\"#203040\",\"bgUrl\":\"{images}wp_blue.png\","
        + "\"elements\":[{\"url\":\"{images}ball.png\",\"density\":1.0,\"shape\":0}]}"));
    assertEquals(ParallaxWallpaperService.class.getName(), setAs(2, ",\"parallaxImage\":{\"backgroundColor\":\"#101820\","
        + "\"layers\":[{\"index\":0,\"url\":\"{images}layer_front.png\",\"power\":{\"x\":0.5,\"y\":0.5}}]}"));
    assertEquals(AnimWallpaperService.class.getName(), setAs(4, ",\"animImage\":{\"backgroundColor\":\"#202020\",\"wallpaperZip\":\"{images}anim_1.json\"}"));
  }

  @Test
  public void confirmingTheAnimatedWallpaperInThePickerSavesItsConfig() throws Exception {
    setAs(4, ",\"animImage\":{\"backgroundColor\":\"#202020\",\"wallpaperZip\":\"{images}anim_1.json\"}");
    WallpaperDetailActivity detail = (WallpaperDetailActivity) opened.get(0).get();
    // `setAs` already took the picker intent from the plain queue; this reads it from the
    // for-result queue, which holds it only if the detail started the picker for a result.
    Intent picker = shadowOf(detail).getNextStartedActivityForResult().intent;
    // Robolectric does not return results between activities by itself, so RESULT_OK is handed to
    // the detail as if the user confirmed the picker.
    shadowOf(detail).receiveResult(picker, Activity.RESULT_OK, null);
    pass(500);
    // Reads the string saved under the config holder's key in its preferences; it must carry the
    // animated item's background colour, and a failure prints the saved value.
    String saved = detail.getSharedPreferences(ConfigHolder.cache.getPrefsName(), 0).getString(ConfigHolder.cache.getKey(), null);
    assertTrue(String.valueOf(saved), saved != null && saved.contains("#202020"));
  }
}
