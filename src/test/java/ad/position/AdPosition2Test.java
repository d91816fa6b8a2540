/*
 * Robolectric tests of AdPosition2 with the main looper paused, so loads end and events arrive
 * only when a test idles it. position builds one from id groups, a fill count and a refill flag
 * and attaches recorder; per the assertions, an AdId of format 99 fails to load and one of format
 * 0 loads.
 */
package ad.position;

import android.app.Activity;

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
import java.util.concurrent.TimeUnit;

import ads.AdId;
import app.ads.events.AdEventReporter;
import app.reflection.ReflectionHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The rules a position loads and shows by: fallback between id groups, priority, refill, expiry. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AdPosition2Test {
  private ActivityController<Activity> controller;
  private Activity activity;
  private final List<String> heard = new ArrayList<>();
  /**
   * Only loaded, failed and dismissed are recorded, in order; heard is shared by every position a
   * test builds.
   */
  private final AdEventReporter recorder = new AdEventReporter() {
    @Override public void reportLoaded(String oid) { heard.add("loaded"); }
    @Override public void reportFailed(String oid, String errorMsg) { heard.add("failed"); }
    @Override public void reportClosed(String oid) { heard.add("dismissed"); }
  };

  @Before
  public void open() {
    controller = Robolectric.buildActivity(Activity.class).setup();
    activity = controller.get();
  }

  @After
  public void close() {
    controller.pause().stop().destroy();
  }

  private AdPosition2 position(List<List<AdId>> groups, int count, boolean refill) {
    AdPosition2 position = new AdPosition2("p", groups, count, refill);
    position.addAdLoadListener(recorder);
    return position;
  }

  @Test
  public void aFailedGroupFallsBackToTheNextAndTheLastFailureIsReported() {
    // Group one fails and group two loads: the position ends ready, only loaded is reported, and
    // getGroupIndex is back at 0.
    AdPosition2 position = position(List.of(List.of(new AdId(99, "bad", 0)), List.of(new AdId(0, "good", 0))), 1, false);
    assertTrue(position.load(activity));
    ShadowLooper.idleMainLooper();
    assertTrue(position.isReady());
    assertEquals(0, position.getGroupIndex());
    assertEquals(List.of("loaded"), heard);

    // With no group left the failure is reported, so heard reads loaded then failed.
    AdPosition2 failing = position(List.of(List.of(new AdId(99, "bad", 0))), 1, false);
    failing.load(activity);
    ShadowLooper.idleMainLooper();
    assertFalse(failing.isReady());
    assertEquals(List.of("loaded", "failed"), heard);
  }

  @Test
  public void theHighestPriorityShowsFirstAndRefillReloadsAfterTheShow() {
    AdPosition2 position = position(List.of(List.of(new AdId(0, "low", 1), new AdId(0, "high", 5))), 2, true);
    position.load(activity);
    ShadowLooper.idleMainLooper();
    // The first non-MAX id fills the cache in one go, every other id is asked once.
    assertEquals(3, position.readyCount());
    // show picks the priority-5 id although the priority-1 id is listed first;
    // ReflectionHelper.defaultName holds the value shown.
    assertTrue(position.show(activity));
    assertEquals("high", ReflectionHelper.defaultName);
    // Idling runs the close and, with refill on, a new load, so the position is ready again.
    ShadowLooper.idleMainLooper();
    assertTrue(heard.contains("dismissed"));
    assertTrue(position.isReady());
  }

  @Test
  public void aLoadedAdExpiresAfterFiftyMinutes() {
    AdPosition2 position = position(List.of(List.of(new AdId(0, "i", 0))), 1, false);
    position.load(activity);
    ShadowLooper.idleMainLooper();
    // 49 minutes after the load the ad is within its 50-minute life; 2 more, 51 in all, pass it,
    // so isReady and show both fail.
    ShadowLooper.idleMainLooper(49, TimeUnit.MINUTES);
    assertTrue(position.isReady());
    ShadowLooper.idleMainLooper(2, TimeUnit.MINUTES);
    assertFalse(position.isReady());
    assertFalse(position.show(activity));
  }
}
