package com.facebook.internal

import app.instrument.CrashReportUtils
import java.io.FilenameFilter

/** Filters of the report folder's files by the kind of report they hold. */
object FileFilters {
    /** Crash reports. */
    @JvmField
    val CRASH_FILE_FILTER = FilenameFilter { _, name ->
        name.startsWith(CrashReportUtils.CRASH_REPORT_PREFIX) && name.endsWith(".json")
    }
}
