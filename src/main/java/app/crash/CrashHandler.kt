/*
 * Installs as an uncaught exception handler that walks an exception's cause chain and, when any
 * stack frame passes CrashReportUtils.isLink, records the exception with CrashTracer and saves it
 * as a crash report. It then passes every exception on to the previous handler. The companion's
 * sendReports loads the saved crash files, keeps the valid ones sorted with CrashTimeComparator,
 * and hands up to five of them to the upload callback.
 */
package app.crash

import androidx.annotation.RestrictTo
import app.instrument.CrashReport
import app.instrument.CrashReportUtils
import app.instrument.CrashTracer
import com.facebook.internal.FileFilters
import app.hooks.SettingsProvider
import org.json.JSONArray

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
class CrashHandler(
    val defaultHandler: Thread.UncaughtExceptionHandler?
) : Thread.UncaughtExceptionHandler {

    override fun uncaughtException(thread: Thread, e: Throwable) {
        var linked = false
        var cause: Throwable? = e
        var recordedCause: Throwable? = null
        // The identity check ends the loop when a throwable names itself as its cause, so it
        // cannot spin forever; a chain e -> c1 -> null checks two stack traces.
        while (cause != null && cause !== recordedCause) {
            val stackTrace = cause.stackTrace
            for (element in stackTrace) {
                if (CrashReportUtils.isLink(element)) {
                    linked = true
                    break
                }
            }
            if (linked) break
            recordedCause = cause
            cause = cause.cause
        }
        if (linked) {
            // 捕获到异常
            CrashTracer.record(e)
            CrashReport(e, CrashReport.Type.CrashReport).save()
        }

        // This runs whether or not a report was saved, so the previous handler still sees every
        // exception.
        defaultHandler?.uncaughtException(thread, e)
    }

    companion object {
        val className = CrashHandler::class.java.canonicalName

        lateinit var instance: CrashHandler

        fun sendReports() {
            if (SettingsProvider.isEnabled()) {
                return
            }
            val reportDirectory = CrashReportUtils.getCrashReportsDirectory()
            // A missing directory gives an empty array, so the callback then gets an empty
            // JSONArray.
            val crashFiles = reportDirectory?.listFiles(FileFilters.CRASH_FILE_FILTER) ?: arrayOf()
            val sortedCrashFiles = crashFiles.map { CrashReport.Loader.load(it) }
                .filter { it.isValid() }
                .sortedWith(CrashTimeComparator.INSTANCE)

            // at most five reports are sent at once
            val validReports = JSONArray()
            for (i in 0 until sortedCrashFiles.size.coerceAtMost(5)) {
                validReports.put(sortedCrashFiles[i])
            }

            CrashReportUtils.onUploadCallback(
                "crash_reports",
                validReports,
                CrashUploadCallback(sortedCrashFiles)
            )
        }
    }
}
