/*
 * Filename filter that accepts names starting with the ANR report prefix and ending in .json; the
 * directory is ignored.
 */
package app.instrument

import java.io.File
import java.io.FilenameFilter

/** Accepts the saved ANR report files. */
class ReportFileFilter private constructor() : FilenameFilter {
    override fun accept(dir: File?, name: String): Boolean =
        name.startsWith(CrashReportUtils.ANR_REPORT_PREFIX) && name.endsWith(".json")

    companion object {
        @JvmField
        val INSTANCE = ReportFileFilter()
    }
}
