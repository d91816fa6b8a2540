/*
 * Builds a RemoteConfigInstance on a same-thread executor and loads three string defaults into its
 * config store. It then checks reads, fetchAndActivate, the minimum fetch interval and number
 * parsing. getValues exposes both the defaults container and the active container. The active
 * container starts as null, and the first activation sets it to the defaults.
 */
package remoteclient;

import android.app.Application;

import com.google.android.gms.tasks.Task;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

import configstore.ConfigContainer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** Reads see the defaults, a fetch takes them, activation makes them active, once per interval. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RemoteConfigInstanceTest {

  private RemoteConfigInstance config;

  @Before
  public void setUp() {
    // Runnable::run runs each task on the calling thread, so every Task returned below is already
    // complete.
    config = new RemoteConfigInstance(RuntimeEnvironment.getApplication(), Runnable::run);
    Map<String, String> defaults = new HashMap<>();
    defaults.put("splash_duration_max", "8000");
    defaults.put("set_success_page", "1");
    defaults.put("ratio", "0.5");
    // The values go in as a JSON object of strings, numbers included. The other arguments are the
    // container's default date, an empty array and an empty object.
    config.getConfigStore().setDefaultsAsync(new ConfigContainer(new JSONObject(defaults),
        ConfigContainer.defaultDate, new JSONArray(), new JSONObject()));
  }

  @Test
  public void fetchAndActivateMakesTheDefaultsActive() {
    assertEquals("1", config.getString("set_success_page"));
    assertNull(config.getValues().getActive());

    // The executor is synchronous, so isSuccessful and getResult can be read without waiting.
    Task<Boolean> task = config.fetchAndActivate();
    assertTrue(task.isSuccessful());
    assertTrue(task.getResult());
    // assertSame shows that activation installs the defaults container itself.
    assertSame(config.getValues().getDefaults(), config.getValues().getActive());

    // Nothing new was fetched, so a second activation changes nothing.
    assertFalse(config.fetchAndActivate().getResult());
  }

  @Test
  public void fetchWithinTheMinimumIntervalKeepsTheLastValues() {
    FetchSettings daily = new FetchSettings(
        new FetchSettings.Builder().setMinimumFetchIntervalInSeconds(86400L));
    // With an interval of 86400 seconds, one day, the first fetch goes ahead. The second comes
    // right after, falls inside the interval and returns false.
    assertTrue(config.fetch(daily));
    assertFalse(config.fetch(daily));
    // An interval of 0 never blocks, so the same instance fetches again.
    assertTrue(config.fetch(new FetchSettings(
        new FetchSettings.Builder().setMinimumFetchIntervalInSeconds(0L))));
  }

  @Test
  public void numbersParseAndMissingKeysReadAsZero() {
    assertEquals(8000L, config.getLong("splash_duration_max"));
    assertEquals(8000L, config.c("splash_duration_max"));
    assertEquals(0.5, config.getNumber("ratio"), 0.0);
    // getLong on "0.5" gives 0, while getNumber reads the same string as 0.5.
    assertEquals(0L, config.getLong("ratio"));
    // A key with no default reads as an empty string, and getLong reads it as 0, rather than null
    // or an error.
    assertEquals("", config.getString("coin_reddot_period"));
    assertEquals(0L, config.getLong("coin_reddot_period"));
  }
}
