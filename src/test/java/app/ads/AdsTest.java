/*
 * End-to-end Robolectric tests of the ad flows the application starts, with a paused main looper,
 * native graphics and WallpaperStubServer behind the app. Before each test the server starts, the
 * privacy flag is set, AdRegistry is emptied and time passes for the application's init, and
 * recorder becomes the global callback; listen adds it to one placement as well. Tests open
 * activities through open, which keeps their controllers for teardown, move time with pass, and
 * compare the events gathered in heard, whose order matters.
 */
package app.ads;

import android.content.Intent;
import android.widget.FrameLayout;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.valvobex.wallpaper.ui.main.MainActivity;
import com.valvobex.wallpaper.ui.splash.SplashActivity;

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

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import ad.position.AdPosition2;
import ad.position.DelegatingAdSource;
import ads.AdId;
import ads3.AdRegistry;
import app.ads.events.AdEventReporter;
import app.navigation.NavigationHelper;
import app.util.SpUtils;
import stubs.server.WallpaperStubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The ad jobs from the application's start: init, splash, app-open, interstitial, rewarded, native, premium. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AdsTest {
  private WallpaperStubServer server;
  /**
   * Every controller a test opens, so stop can destroy them all.
   */
  private final List<ActivityController<?>> opened = new ArrayList<>();
  /** What the placements report, as "event:oid" (the app's listeners hear a load as reportLoaded, a dismiss as reportClosed). */
  private final List<String> heard = new ArrayList<>();
  /**
   * Clicks are recorded as reward:, the label the rewarded test expects between shown and paid.
   */
  private final AdEventReporter recorder = new AdEventReporter() {
    @Override public void reportLoaded(String oid) { heard.add("loaded:" + oid); }
    @Override public void reportShown(String oid, AdId adId) { heard.add("shown:" + oid); }
    @Override public void reportClicked(String oid, AdId adId) { heard.add("reward:" + oid); }
    @Override public void reportClosed(String oid) { heard.add("dismissed:" + oid); }
  };

  @Before
  public void start() throws Exception {
    server = WallpaperStubServer.startAndPointApp();
    SpUtils.INSTANCE.putBoolean("privacy_policy_accepted", true);
    // The registry outlives the application between tests: the new application's init fills it afresh.
    AdRegistry.INSTANCE.getInstances().clear();
    // pass(500) is ten 50 ms steps, time for the application's ad init to finish before the
    // registry is read.
    pass(500);
    // The callback is set after the wait, so events from init are not recorded.
    AdRegistry.INSTANCE.setGlobalCallback(recorder);
  }

  private void listen(String oid) {
    AdRegistry.INSTANCE.getByAlias(oid).addAdLoadListener(recorder);
  }

  @After
  public void stop() {
    for (ActivityController<?> controller : opened) {
      controller.pause().stop().destroy();
    }
    NavigationHelper.INSTANCE.setInitialized(false);
    server.stop();
  }

  private <T extends android.app.Activity> ActivityController<T> open(Class<T> type, Intent intent) {
    ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
    opened.add(controller);
    // One idle after setup runs the tasks posted while the activity was created.
    ShadowLooper.idleMainLooper();
    return controller;
  }

  private static void pass(long millis) throws InterruptedException {
    // Each step sleeps 50 ms of real time for other threads and moves the paused looper's clock by
    // the same amount; pass(10000) is 200 steps, and 120 ms rounds up to 150.
    for (long left = millis; left > 0; left -= 50) {
      Thread.sleep(50);
      ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
    }
  }

  @Test
  public void applicationStartReadsTheShippedConfigIntoPlacements() {
    // After init, AdState reports all ready and the shipped config has produced plain positions, a
    // delegating share and the two native entries.
    assertTrue(AdState.isAllReady());
    assertTrue(AdRegistry.INSTANCE.getByAlias("splash") instanceof AdPosition2);
    assertTrue(AdRegistry.INSTANCE.getByAlias("ad_coins_reward") instanceof AdPosition2);
    assertTrue(AdRegistry.INSTANCE.getByAlias("detail_enter_i") instanceof DelegatingAdSource);
    assertTrue(AdRegistry.INSTANCE.contains("coins_center_native"));
    assertTrue(AdRegistry.INSTANCE.contains("main_bottom_native_banner"));
  }

  @Test
  public void splashShowsItsAdThenOpensTheMainScreen() throws Exception {
    ActivityController<SplashActivity> splash = open(SplashActivity.class, null);
    pass(10000);
    // Exactly these three events in order; then the splash starts MainActivity.
    assertEquals(List.of("loaded:splash", "shown:splash", "dismissed:splash"), heard);
    Intent next = shadowOf(splash.get()).getNextStartedActivity();
    assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
  }

  @Test
  public void aSplashShownBeforeTheAdsAreReadyGoesOnWhenTheyAre() throws Exception {
    // Mediation is marked not ready before the splash opens; two seconds later it is marked ready
    // and true is emitted, and the splash must then go on to show its ad and open MainActivity.
    AdState.mediationReady = false;
    ActivityController<SplashActivity> splash = open(SplashActivity.class, null);
    pass(2000);
    AdState.mediationReady = true;
    AdState.dispatcher.emit(true);
    pass(10000);
    assertTrue(heard.contains("shown:splash"));
    Intent next = shadowOf(splash.get()).getNextStartedActivity();
    assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
  }

  @Test
  public void returningToTheForegroundOpensTheSplashWithItsAd() throws Exception {
    ActivityController<MainActivity> main = open(MainActivity.class, null);
    main.pause().stop();
    main.start().resume();
    // The splash intent is started through the application, so it is read from the application's
    // shadow.
    Intent splash = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
    // Robolectric does not launch started activities, so the test opens the splash itself with
    // that intent.
    open(SplashActivity.class, splash);
    pass(10000);
    assertTrue(heard.contains("shown:splash"));
    assertTrue(heard.contains("dismissed:splash"));
  }

  @Test
  public void detailEnterInterstitialShowsTheExitPreloadOnItsTurn() throws Exception {
    MainActivity screen = open(MainActivity.class, null).get();
    listen("detail_exit_i");
    listen("detail_enter_i");
    // From a zero count the enter placement refuses its first showIfReady and shows on the second.
    DetailEnterInterstitial.INSTANCE.setShownCount(0);
    // Only the exit placement is asked to load; the enter placement then shows that preloaded ad.
    assertTrue(DetailExitInterstitial.INSTANCE.show(screen));
    pass(200);
    assertFalse(DetailEnterInterstitial.INSTANCE.showIfReady(screen, false));
    assertTrue(DetailEnterInterstitial.INSTANCE.showIfReady(screen, false));
    pass(200);
    // The shared ad's close is the enter placement's dismissal, and the exit slot loads again.
    assertEquals(List.of("loaded:detail_exit_i", "shown:detail_enter_i", "dismissed:detail_enter_i",
        "loaded:detail_exit_i"), heard);
    assertTrue(AdRegistry.INSTANCE.getByAlias("detail_exit_i").isReady());
  }

  @Test
  public void rewardedPlacementPaysItsRewardBeforeDismissing() throws Exception {
    MainActivity screen = open(MainActivity.class, null).get();
    // Its close records whether the listener was already rewarded, so paid:true means the reward
    // came before dismissal.
    RewardAdListener listener = new RewardAdListener() {
      @Override public void reportClosed(String oid) { heard.add("paid:" + getRewarded()); }
    };
    WallpaperLikeRewardPlacement placement = WallpaperLikeRewardPlacement.Companion.getInstance();
    placement.loadAd(listener);
    listen("wallpaper_like_reward");
    assertTrue(placement.show(screen));
    pass(200);
    assertTrue(placement.showIfReady(screen, true));
    pass(200);
    assertEquals(List.of("loaded:wallpaper_like_reward", "shown:wallpaper_like_reward",
        "reward:wallpaper_like_reward", "paid:true", "dismissed:wallpaper_like_reward"), heard);
    List<String> events = new ArrayList<>();
    // Collects the first element of each recorded analytics pair, the event name.
    for (android.util.Pair<String, ?> event : FirebaseAnalytics.getInstance(screen).a.events) events.add(event.first);
    // containsAll ignores order and any other events.
    assertTrue(events.containsAll(List.of("ad_reward_show", "ad_rewarded")));
  }

  @Test
  public void nativeBannerRendersIntoItsContainerAndGoesWithTheScreen() throws Exception {
    ActivityController<MainActivity> main = open(MainActivity.class, null);
    assertTrue(MainBottomNativeBanner.INSTANCE.show(main.get()));
    pass(200);
    FrameLayout container = new FrameLayout(main.get());
    // A fresh FrameLayout as content view keeps the ad the container's only child.
    main.get().setContentView(container);
    // The activity's lifecycle is passed along; after destroy the container is expected to have no
    // parent.
    MainBottomNativeBanner.INSTANCE.attachAd(main.get().getLifecycle(), container);
    assertEquals(1, container.getChildCount());
    assertNotNull(container.findViewById(com.live.hd.os.wallpapers.backgrounds.uhd4k.R.id.adCta));
    main.pause().stop().destroy();
    // Already destroyed, so stop must not drive it again.
    opened.remove(main);
    assertNotNull(container);
    assertEquals(null, container.getParent());
  }

  @Test
  public void premiumUsersGetNoAds() throws Exception {
    SpUtils.INSTANCE.putBoolean("key_subs_subscribed", true);
    NavigationHelper.INSTANCE.setInitialized(false);
    ActivityController<SplashActivity> splash = open(SplashActivity.class, null);
    pass(10000);
    assertEquals(MainActivity.class.getName(),
        shadowOf(splash.get()).getNextStartedActivity().getComponent().getClassName());
    MainActivity screen = open(MainActivity.class, null).get();
    listen("detail_exit_i");
    assertFalse(DetailExitInterstitial.INSTANCE.show(screen));
    assertFalse(MainBottomNativeBanner.INSTANCE.show(screen));
    pass(200);
    // Neither the global callback nor the detail_exit_i listener heard anything, from the splash
    // or the refused loads.
    assertTrue(heard.isEmpty());
    SpUtils.INSTANCE.putBoolean("key_subs_subscribed", false);
  }
}
