/*
 * Checks the crash handler two ways: built directly around a delegate that records what it
 * receives, and as installed at application start on a real thread. Both tests read the JSON
 * reports it leaves in the cache's instrument folder, counting the files and reading their reason
 * and callstack fields.
 */
package app.crash;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The crash handler writes a report for a crash through the app's own code, and always forwards the crash. */
@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {

  /**
   * Lists the files whose names start with crash_log_. listFiles returns null when the folder does
   * not exist yet, so that case counts as zero reports.
   */
  private static File[] reports() {
    File[] files = new File(RuntimeEnvironment.getApplication().getCacheDir(), "instrument")
        .listFiles((dir, name) -> name.startsWith("crash_log_"));
    return files == null ? new File[0] : files;
  }

  @Test
  public void appCrashIsSavedAndForwardedPlatformOnlyCrashIsOnlyForwarded() throws Exception {
    List<Throwable> forwarded = new ArrayList<>();
    CrashHandler handler = new CrashHandler((thread, e) -> forwarded.add(e));

    RuntimeException platform = new RuntimeException("platform");
    // The only frame belongs to a platform class, so nothing in this trace comes from the app, and
    // the assertion below expects no report for it.
    platform.setStackTrace(new StackTraceElement[] {new StackTraceElement("android.os.Handler", "dispatchMessage", "Handler.java", 1)});
    handler.uncaughtException(Thread.currentThread(), platform);
    assertEquals(0, reports().length);

    RuntimeException boom = new RuntimeException("boom");
    // This exception is created here, so its trace holds the test's own frames. That is why its
    // callstack contains CrashHandlerTest and a report is written for it.
    handler.uncaughtException(Thread.currentThread(), boom);
    assertEquals(List.of(platform, boom), forwarded);
    File[] reports = reports();
    assertEquals(1, reports.length);
    JSONObject report = new JSONObject(new String(Files.readAllBytes(reports[0].toPath())));
    assertEquals("java.lang.RuntimeException: boom", report.getString("reason"));
    assertTrue(report.getString("callstack").contains("CrashHandlerTest"));
  }

  @Test
  public void appStartInstallsTheHandlerSoAnUncaughtCrashIsSaved() throws Exception {
    Thread thread = new Thread(() -> { throw new IllegalStateException("uncaught"); });
    thread.start();
    thread.join();
    File[] reports = reports();
    assertEquals(1, reports.length);
    JSONObject report = new JSONObject(new String(Files.readAllBytes(reports[0].toPath())));
    assertEquals("java.lang.IllegalStateException: uncaught", report.getString("reason"));
  }
}
