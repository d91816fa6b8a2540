package anr

import androidx.annotation.RestrictTo
import androidx.annotation.VisibleForTesting
import com.facebook.internal.u_2
import app.crash.CrashTimeComparator as ReportComparator
import app.crash.CrashUploadCallback as AnrReportCallback
import app.instrument.CrashReport
import app.instrument.ReportFileFilter
import app.instrument.CrashReportUtils as ReportUtils
import fensatix.CrashReporter
import org.json.JSONArray
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.min

/**
 * The AnrReportSender class sends cached ANR (Application Not Responding) reports,
 * at most 5 at a time.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
object AnrReportSender {
    val sending = AtomicBoolean(false)

    /**
     * Sends up to 5 cached ANR reports at a time.
     */
    @JvmStatic
    @VisibleForTesting
    fun sendCachedReports() {
        if (CrashReporter.isShielded(AnrReportSender::class.java)) {
            return
        }
        try {
            if (u_2.x()) {
                return
            }

            // Get the cached report files
            val reports = ReportUtils.getCrashReportsDirectory()?.listFiles(ReportFileFilter.INSTANCE) ?: emptyArray()

            // Every file is loaded, invalid reports are dropped, and the rest are ordered by
            // ReportComparator before the cap applies.
            val validReports = ArrayList<CrashReport>(reports.size).apply {
                for (file in reports) {
                    add(CrashReport.Loader.load(file))
                }
            }.filter { it.isValid() }
                .sortedWith(ReportComparator.INSTANCE)

            // Collect the reports into a JSON array
            val reportArray = JSONArray()
            // Only the first five sorted reports are sent. With 8 valid reports, entries 0–4 go
            // out.
            for (i in 0 until min(validReports.size, 5)) {
                reportArray.put(validReports[i])
            }

            // The callback gets the whole valid list, not just the five that were sent.
            ReportUtils.onUploadCallback("anr_reports", reportArray, AnrReportCallback(validReports))
        } catch (e: Throwable) {
            CrashReporter.protect(e, AnrReportSender::class.java)
        }
    }
}
