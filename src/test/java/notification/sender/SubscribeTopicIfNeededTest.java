/*
 * Installs a fresh preferences file into SpUtils and runs subscribeTopicIfNeeded. It then checks
 * that the has_subscribe_topic flag goes from false to true once the main looper has run the
 * queued work.
 */
package notification.sender;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import app.util.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

/** The push topic subscription stores its flag once it succeeded, so later starts skip it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SubscribeTopicIfNeededTest {

  @Test
  public void subscriptionIsRecordedOnce() {
    SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("test", Context.MODE_PRIVATE);
    // SpUtils must point at this file before the call, so that the flag lands in the file that is
    // read below.
    SpUtils.INSTANCE.setPrefs(prefs);
    assertFalse(prefs.getBoolean("has_subscribe_topic", false));

    SubscribeTopicIfNeededKt.getSubscribeTopicIfNeeded().invoke();
    // Idling the main looper runs whatever the call posted there, before the flag is checked.
    shadowOf(Looper.getMainLooper()).idle();

    assertTrue(prefs.getBoolean("has_subscribe_topic", false));
  }
}
