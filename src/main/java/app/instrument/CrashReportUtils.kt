/*
 * Gives CrashReport the text and file work it needs. getCause and getStackTrace turn a throwable
 * or a thread into strings, with stacks as a JSON array of frame texts. The file helpers resolve
 * names against one cache subfolder that is created on first use, and they return null or false
 * when it can't be made. isLink and isSdkRelatedThread tell the app's frames from platform and
 * library frames by class name prefix, and onUploadCallback sends a batch in one Graph POST
 * request.
 */
package app.instrument

import app.hooks.SettingsProvider
import com.facebook.GraphRequest
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

/**
 * Report files (one JSON file per report in the cache's instrument folder), the stack and cause
 * text they hold, which stack frames are the app's own, and the upload of a batch of reports.
 */
object CrashReportUtils {
    /**
     * Each report type's files start with one of these prefixes, and CrashReport uses them to read
     * the type back from a file name.
     */
    const val ANALYSIS_REPORT_PREFIX = "analysis_log_"
    const val ANR_REPORT_PREFIX = "anr_log_"
    const val CRASH_REPORT_PREFIX = "crash_log_"
    const val CRASH_SHIELD_PREFIX = "shield_log_"
    const val THREAD_CHECK_PREFIX = "thread_check_log_"
    private const val INSTRUMENT_DIR = "instrument"

    /** Frames of these packages belong to the platform or a library, not to the app. */
    private val FOREIGN_PACKAGES = listOf(
        "java.", "javax.", "jdk.", "sun.", "kotlin.", "kotlinx.", "android.", "androidx.",
        "com.android.", "dalvik.", "libcore.", "org.json.", "org.robolectric.", "com.google."
    )

    @JvmStatic
    fun getCause(e: Throwable?): String? {
        if (e == null) return null
        // Uses the direct cause's text when there is one, otherwise the throwable's own; deeper
        // causes are not consulted.
        return e.cause?.toString() ?: e.toString()
    }

    @JvmStatic
    fun getStackTrace(e: Throwable?): String? {
        if (e == null) return null
        // Every frame of the whole cause chain, stopping where a cause repeats itself.
        val array = JSONArray()
        var previous: Throwable? = null
        var t: Throwable? = e
        // For an exception wrapping one cause, the outer exception's frames come first and the
        // cause's follow, all in one flat array.
        while (t != null && t !== previous) {
            for (element in t.stackTrace) {
                array.put(element.toString())
            }
            previous = t
            t = t.cause
        }
        return array.toString()
    }

    @JvmStatic
    fun getStackTrace(thread: Thread): String {
        val array = JSONArray()
        // A snapshot of the thread's frames at this call; for a thread that isn't alive the array
        // is empty.
        for (element in thread.stackTrace) {
            array.put(element.toString())
        }
        return array.toString()
    }

    /** True for a frame of the app's own code. */
    @JvmStatic
    fun isLink(element: StackTraceElement?): Boolean {
        val className = element?.className ?: return false
        // A prefix test on the class name: android.app.Activity is foreign, while a class outside
        // all these packages counts as the app's own.
        return FOREIGN_PACKAGES.none { className.startsWith(it) }
    }

    /** True when the thread is running the app's own code. */
    @JvmStatic
    fun isSdkRelatedThread(thread: Thread?): Boolean = thread?.stackTrace?.any { isLink(it) } ?: false

    @JvmStatic
    fun getCrashReportsDirectory(): File? {
        val dir = File(SettingsProvider.getApplicationContext().cacheDir, INSTRUMENT_DIR)
        // mkdirs is tried only when the folder is missing. The result is null when the folder
        // can't be created, and then every file helper does nothing.
        return if (dir.exists() || dir.mkdirs()) dir else null
    }

    @JvmStatic
    fun readFile(filename: String?, deleteOnException: Boolean): JSONObject? {
        val dir = getCrashReportsDirectory()
        if (dir == null || filename == null) return null
        return try {
            // Reads the whole file as UTF-8 and parses it; use closes the stream on both success
            // and failure.
            JSONObject(FileInputStream(File(dir, filename)).use { it.readBytes().toString(Charsets.UTF_8) })
        } catch (e: Exception) {
            // Any failure, whether a missing file or bad JSON, deletes the file when asked to, so
            // a broken report isn't read again.
            if (deleteOnException) deleteFile(filename)
            null
        }
    }

    @JvmStatic
    fun writeFile(filename: String?, content: String?) {
        val dir = getCrashReportsDirectory()
        if (dir == null || filename == null || content == null) return
        try {
            // Replaces any file of the same name; Kotlin's toByteArray encodes as UTF-8, matching
            // readFile.
            FileOutputStream(File(dir, filename)).use { it.write(content.toByteArray()) }
        } catch (e: Exception) {
            // a report that can't be written is dropped
        }
    }

    @JvmStatic
    fun deleteFile(filename: String?): Boolean {
        val dir = getCrashReportsDirectory()
        if (dir == null || filename == null) return false
        // False when the file doesn't exist or can't be removed.
        return File(dir, filename).delete()
    }

    /**
     * Posts the batch of [reports] under [key] to the application's instruments endpoint;
     * [callback] hears the answer. Nothing is sent without reports or an application id.
     */
    @JvmStatic
    fun onUploadCallback(key: String?, reports: JSONArray, callback: GraphRequest.Callback?) {
        if (reports.length() == 0) return
        val appId = SettingsProvider.getApplicationId() ?: return
        val params = JSONObject()
        try {
            // The whole batch goes in as one string value under key, not as a nested array.
            params.put(key, reports.toString())
        } catch (e: JSONException) {
            // On a JSON error nothing is sent and callback is never called.
            return
        }
        // Posted asynchronously without an access token; the path is the application id followed
        // by /instruments.
        GraphRequest.newPostRequest(null, "$appId/instruments", params, callback).executeAsync()
    }
}
