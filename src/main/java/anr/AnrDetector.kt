package anr

import android.app.ActivityManager
import android.os.Looper
import androidx.annotation.RestrictTo
import androidx.annotation.VisibleForTesting
import app.instrument.CrashReport
import app.instrument.CrashReportUtils as ReportUtils
import fensatix.CrashReporter
import org.json.JSONArray
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

/**
 * The AnrDetector class detects Application Not Responding (ANR) events of this process
 * and stores a report for each new one.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
object AnrDetector {
    /**
     * This process's uid, used to ignore error states belonging to other processes.
     */
    val uid: Int = android.os.Process.myUid()
    val scheduler: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()
    /**
     * Holds the last saved trace, so the same stack is not saved twice in a row.
     */
    var lastStackTrace = ""
    val appEventsLogger =
        com.facebook.appevents.k_2.d

    /**
     * Collects the ANR stack for the current process if an ANR event occurs.
     */
    @JvmStatic
    @VisibleForTesting
    fun collectAnrStack(manager: ActivityManager) {
        if (CrashReporter.isShielded(AnrDetector::class.java)) {
            return
        }
        try {
            // A null list means no process is currently in an error state.
            val processesInErrorState = manager.processesInErrorState ?: return

            for (process in processesInErrorState) {
                // Only not-responding entries for this uid count. Crash entries and other
                // processes are skipped.
                if (process.condition == ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING &&
                    process.uid == uid
                ) {
                    // Retrieve the stack trace of the main thread
                    val mainThread = Looper.getMainLooper().thread
                    // The main thread's stack is serialized as a JSON array of strings, so it can
                    // be compared with lastStackTrace as one string.
                    val stackTraceElements = mainThread.stackTrace
                    val jsonArray = JSONArray()
                    stackTraceElements.forEach { element ->
                        jsonArray.put(element.toString())
                    }
                    val trace = jsonArray.toString()

                    // Check if the stack trace is new and valid before logging it
                    if (trace != lastStackTrace &&
                        ReportUtils.isSdkRelatedThread(
                            mainThread
                        )
                    ) {
                        // Updated only when a report is saved, so a trace rejected by
                        // isSdkRelatedThread is checked again on the next call.
                        lastStackTrace = trace
                        // Create and store a crash report for the ANR event
                        CrashReport(process.shortMsg, lastStackTrace).save()
                    }
                }
            }
        } catch (e: Throwable) {
            // Any Throwable is passed to CrashReporter instead of reaching the caller.
            CrashReporter.protect(e, AnrDetector::class.java)
        }
    }
}
