/*
 * Models one report and moves it between memory and a JSON file named by its type prefix and the
 * second it was created. The public constructors record a report as it happens, and Loader.load
 * rebuilds one from a file in the report directory. save writes a report only when isValid finds
 * the fields its type needs, and clear deletes its file. toString gives both the file format and
 * the text form, and comparison puts the newest report first.
 */
package app.instrument

import android.os.Build
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.File

/**
 * One crash, ANR or analysis report: built from what happened, saved as a JSON file in the report
 * directory, loaded back from it, and cleared once sent.
 */
class CrashReport : Comparable<CrashReport> {
    /**
     * toString writes these names into the stored type field.
     */
    enum class Type {
        Unknown, Analysis, AnrReport, CrashReport, FensaTix, ThreadCheck;

        /** The file name prefix of this type's reports. */
        val logPrefix: String
            get() = when (this) {
                Analysis -> CrashReportUtils.ANALYSIS_REPORT_PREFIX
                AnrReport -> CrashReportUtils.ANR_REPORT_PREFIX
                CrashReport -> CrashReportUtils.CRASH_REPORT_PREFIX
                FensaTix -> CrashReportUtils.CRASH_SHIELD_PREFIX
                ThreadCheck -> CrashReportUtils.THREAD_CHECK_PREFIX
                else -> "Unknown"
            }
    }

    private val filename: String
    private var type: Type
    private var featureNames: JSONArray? = null
    private var cause: String? = null
    private var stackTrace: String? = null
    private var timestamp: Long? = null

    /** A crash report of [type] for [e]. */
    constructor(e: Throwable?, type: Type) {
        this.type = type
        cause = CrashReportUtils.getCause(e)
        stackTrace = CrashReportUtils.getStackTrace(e)
        timestamp = System.currentTimeMillis() / 1000
        // The timestamp is in whole seconds, so a prefix of crash_log_ and a timestamp of 1234
        // give crash_log_1234.json. Two reports of one type in the same second share a name, and
        // the later save replaces the earlier file.
        filename = type.logPrefix + timestamp + ".json"
    }

    /** An analysis report naming the features a crash went through. */
    constructor(features: JSONArray) {
        type = Type.Analysis
        featureNames = features
        timestamp = System.currentTimeMillis() / 1000
        filename = type.logPrefix + timestamp + ".json"
    }

    /** An ANR report with its reason and the main thread's stack. */
    constructor(anrCause: String?, st: String?) {
        type = Type.AnrReport
        cause = anrCause
        stackTrace = st
        timestamp = System.currentTimeMillis() / 1000
        filename = type.logPrefix + timestamp + ".json"
    }

    private constructor(file: File) {
        filename = file.name
        // The type comes from the file name's prefix, not from the stored type field.
        type = typeOf(filename)
        // readFile deletes a file it can't parse and returns null, which leaves the report's
        // fields null so isValid rejects it.
        val json = CrashReportUtils.readFile(filename, true)
        if (json != null) {
            // A parsed file without a timestamp loads as 0 rather than null, so the timestamp
            // check in isValid still passes.
            timestamp = json.optLong(PARAM_TIMESTAMP, 0)
            featureNames = json.optJSONArray(PARAM_FEATURE_NAMES)
            // A null fallback keeps a missing reason or stack null rather than turning it into an
            // empty string.
            cause = json.optString(PARAM_REASON, null)
            stackTrace = json.optString(PARAM_CALLSTACK, null)
        }
    }

    /**
     * Every type needs a timestamp plus its own content: feature names for analysis, reason and
     * stack for ANR, and a stack alone for the crash-like types. Unknown is never valid.
     */
    fun isValid(): Boolean = when (type) {
        Type.Analysis -> featureNames != null && timestamp != null
        Type.AnrReport -> stackTrace != null && cause != null && timestamp != null
        Type.CrashReport, Type.FensaTix, Type.ThreadCheck -> stackTrace != null && timestamp != null
        else -> false
    }

    fun save() {
        // An invalid report is never written, so a report built from a null throwable, which has
        // no stack, leaves no file.
        if (!isValid()) return
        CrashReportUtils.writeFile(filename, toString())
    }

    fun clear() {
        // Deletes the file by name whether or not it was ever saved.
        CrashReportUtils.deleteFile(filename)
    }

    /** Newer reports come first. */
    override fun compareTo(other: CrashReport): Int {
        // A report without a timestamp sorts first. With timestamps 20 and 10, 10.compareTo(20) is
        // negative, so 20 comes before 10.
        val ts = timestamp ?: return -1
        val otherTs = other.timestamp ?: return 1
        return otherTs.compareTo(ts)
    }

    override fun toString(): String {
        val params = JSONObject()
        try {
            params.put(PARAM_DEVICE_OS, Build.VERSION.RELEASE)
            params.put(PARAM_DEVICE_MODEL, Build.MODEL)
            params.put(PARAM_TIMESTAMP, timestamp)
            params.put(PARAM_TYPE, type.toString())
            // Analysis reports store only feature names; the others store a reason and a stack
            // when each is present.
            if (type == Type.Analysis) {
                params.put(PARAM_FEATURE_NAMES, featureNames)
            } else {
                if (cause != null) params.put(PARAM_REASON, cause)
                if (stackTrace != null) params.put(PARAM_CALLSTACK, stackTrace)
            }
        } catch (e: JSONException) {
            // On a JSON error the text is an empty object, which loads back with no fields and
            // fails isValid.
            return JSONObject().toString()
        }
        return params.toString()
    }

    /**
     * The only way in to the private file constructor.
     */
    object Loader {
        @JvmStatic
        fun load(file: File): CrashReport = CrashReport(file)
    }

    companion object {
        private const val PARAM_TIMESTAMP = "timestamp"
        private const val PARAM_DEVICE_OS = "device_os_version"
        private const val PARAM_DEVICE_MODEL = "device_model"
        private const val PARAM_REASON = "reason"
        private const val PARAM_CALLSTACK = "callstack"
        private const val PARAM_TYPE = "type"
        private const val PARAM_FEATURE_NAMES = "feature_names"

        /**
         * The prefixes are checked in this order and the first match decides; a name matching none
         * is Unknown.
         */
        private fun typeOf(filename: String): Type = when {
            filename.startsWith(CrashReportUtils.CRASH_REPORT_PREFIX) -> Type.CrashReport
            filename.startsWith(CrashReportUtils.CRASH_SHIELD_PREFIX) -> Type.FensaTix
            filename.startsWith(CrashReportUtils.THREAD_CHECK_PREFIX) -> Type.ThreadCheck
            filename.startsWith(CrashReportUtils.ANALYSIS_REPORT_PREFIX) -> Type.Analysis
            filename.startsWith(CrashReportUtils.ANR_REPORT_PREFIX) -> Type.AnrReport
            else -> Type.Unknown
        }
    }
}
