/*
 * Robolectric tests, main looper paused, of AdSlot.Configurator turning a Gson-parsed AdConfig
 * into registry entries, DetailExitInterstitial's offset and period cadence, and the SpUtils
 * subscription flags. A fresh ComponentActivity serves every test, and process-wide registry and
 * navigation state is reset around each one.
 */
package app.ads;

import androidx.activity.ComponentActivity;

import com.google.gson.Gson;
import com.valvobex.wallpaper.misc.ad.AdConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import ad.position.AdPosition2;
import ad.position.DelegatingAdSource;
import ads3.AdInstance;
import ads3.AdRegistry;
import app.navigation.NavigationHelper;
import app.util.SpUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The rules the placements rest on: config parsing, the offset/period gate, the premium and ad-free gates. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AdRulesTest {
  private ActivityController<ComponentActivity> controller;
  private ComponentActivity activity;

  @Before
  public void open() {
    // AdRegistry outlives each test, so it is emptied and queued main-looper tasks are run before
    // the activity is built.
    AdRegistry.INSTANCE.getInstances().clear();
    ShadowLooper.idleMainLooper();
    controller = Robolectric.buildActivity(ComponentActivity.class).setup();
    activity = controller.get();
  }

  @After
  public void close() {
    controller.pause().stop().destroy();
    NavigationHelper.INSTANCE.setInitialized(false);
  }

  @Test
  public void configKeepsIdsWithAFormatAndSharesOnlyKnownPositions() {
    // a has two id groups, x without its own format and y with format 1 and priority 3; b's only
    // id has no format at all; share c names a, d an unknown oid.
    AdConfig config = new Gson().fromJson("{\"ad_positions\": ["
        + "{\"oid\": \"a\", \"format\": 0, \"count\": 2, \"ads\": [[{\"value\": \"x\"}], [{\"value\": \"y\", \"format\": 1, \"priority\": 3}]]},"
        + "{\"oid\": \"b\", \"ads\": [[{\"value\": \"z\"}]]}],"
        + "\"ad_shares\": {\"c\": \"a\", \"d\": \"missing\"}}", AdConfig.class);
    AdSlot.Configurator.loadAd(config);
    List<String> oids = new ArrayList<>();
    for (AdInstance instance : AdRegistry.INSTANCE.getInstances()) oids.add(instance.getOid());
    // Only a and c are registered, in that order: b has no id with a format, and d's target does
    // not exist.
    assertEquals(List.of("a", "c"), oids);
    AdPosition2 a = (AdPosition2) AdRegistry.INSTANCE.getByAlias("a");
    // x takes its position's format 0 and priority 0, count 2 becomes fillCount, and refill
    // defaults to false.
    assertEquals("AdPosition(oid='a', adIdGroups=[[AdId(format=0, value=x, priority=0)], "
        + "[AdId(format=1, value=y, priority=3)]], refill=false, fillCount=2)", a.toString());
    // The share delegates to the very same AdPosition2 instance.
    assertSame(a, ((DelegatingAdSource) AdRegistry.INSTANCE.getByAlias("c")).getNetwork());
    assertTrue(AdState.adsEnabled);
  }

  @Test
  public void detailExitShowsOnceTheOffsetIsPassedThenEveryPeriod() {
    DetailExitInterstitial gate = DetailExitInterstitial.INSTANCE;
    gate.setShownCount(0);
    gate.setOffset(-1);
    gate.setPeriod(-1);
    List<Boolean> shown = new ArrayList<>();
    for (int call = 0; call < 5; call++) {
      // Each round asks for a load with show and lets it finish, so only the gate decides
      // showIfReady: the second call shows, then every third, as calls 2 and 5 of 5.
      gate.show(activity);
      ShadowLooper.idleMainLooper();
      shown.add(gate.showIfReady(activity, false));
      ShadowLooper.idleMainLooper();
    }
    assertEquals(List.of(false, true, false, false, true), shown);
    gate.setPeriod(0);
    assertFalse(gate.showIfReady(activity, false));
  }

  @Test
  public void premiumBlocksAllButTheRewardPlacementsAndAdFreeBlocksInterstitialsAndNatives() {
    SpUtils.INSTANCE.putBoolean("key_subs_subscribed", true);
    NavigationHelper.INSTANCE.setInitialized(false);
    // With a subscription the interstitial refuses to load and stays not ready, while the coin
    // reward placement still loads and shows.
    assertFalse(DetailExitInterstitial.INSTANCE.show(activity));
    assertTrue(AdCoinsRewardPlacement.Companion.getInstance().show(activity));
    ShadowLooper.idleMainLooper();
    assertTrue(AdCoinsRewardPlacement.Companion.getInstance().showIfReady(activity, false));
    assertFalse(DetailExitInterstitial.INSTANCE.isReadyToShow(activity));

    SpUtils.INSTANCE.putBoolean("key_subs_subscribed", false);
    // Remove-ads alone lets the exit interstitial load but refuses DetailEnterInterstitial's show
    // and the bottom native banner's load.
    SpUtils.INSTANCE.putBoolean("key_subs_remove_ads", true);
    NavigationHelper.INSTANCE.setInitialized(false);
    assertTrue(DetailExitInterstitial.INSTANCE.show(activity));
    ShadowLooper.idleMainLooper();
    assertFalse(DetailEnterInterstitial.INSTANCE.showIfReady(activity, false));
    assertFalse(MainBottomNativeBanner.INSTANCE.show(activity));
  }
}
