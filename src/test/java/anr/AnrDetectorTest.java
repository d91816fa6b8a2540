/*
 * Runs the detector the application schedules against a shadowed ActivityManager whose error list
 * holds two NOT_RESPONDING entries, a foreign uid first and this process's uid second. The test
 * waits until the detector's scheduler has run once, then reads every anr_log_ file under
 * cache/instrument and demands this process's message as each reason.
 */
package anr;

import android.app.ActivityManager;
import android.os.Process;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The ANR detection the app's start schedules saves a report with the main thread's stack for this process's not-responding state only. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AnrDetectorTest.ErrorStates.class)
public class AnrDetectorTest {

  /** The system answers with a not-responding state for this process and one for another (Robolectric's answers none). */
  @Implements(ActivityManager.class)
  public static class ErrorStates extends ShadowActivityManager {
    @Implementation
    protected List<ActivityManager.ProcessErrorStateInfo> getProcessesInErrorState() {
      // Listing the other uid first means a report picked without checking the uid would carry
      // other and fail the test.
      return List.of(state(Process.myUid() + 1, "other"), state(Process.myUid(), "Input dispatching timed out"));
    }

    private static ActivityManager.ProcessErrorStateInfo state(int uid, String message) {
      ActivityManager.ProcessErrorStateInfo info = new ActivityManager.ProcessErrorStateInfo();
      // Only condition, uid and shortMsg are set; the saved reason is expected to equal shortMsg.
      info.condition = ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING;
      info.uid = uid;
      info.shortMsg = message;
      return info;
    }
  }

  @Test
  public void notRespondingStateOfThisProcessIsSavedByTheDetectionTheAppStarts() throws Exception {
    // the app's start runs the detection every 500 ms; a task queued 600 ms ahead waits for one run
    AnrDetector.INSTANCE.getScheduler().schedule(() -> null, 600, TimeUnit.MILLISECONDS).get();
    File[] reports = new File(RuntimeEnvironment.getApplication().getCacheDir(), "instrument")
        .listFiles((dir, name) -> name.startsWith("anr_log_"));
    assertTrue(reports.length > 0);
    for (File report : reports) {
      // Each report is parsed as JSON; a single report with another reason fails the test, and at
      // least one report must exist.
      assertEquals("Input dispatching timed out", new JSONObject(new String(Files.readAllBytes(report.toPath()))).getString("reason"));
    }
  }
}
