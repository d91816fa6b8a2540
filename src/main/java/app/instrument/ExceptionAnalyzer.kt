/*
 * Collects the distinct class names of stack frames that CrashReportUtils.isLink accepts, and
 * saves a CrashReport for each set not seen before.
 */
package app.instrument

import org.json.JSONArray

/**
 * Saves an analysis report naming the app classes a shielded exception went through, once per
 * set of classes.
 */
object ExceptionAnalyzer {
    private val analyzed = HashSet<String>()

    @JvmStatic
    @Synchronized
    fun analyze(e: Throwable?) {
        if (e == null) return
        val features = LinkedHashSet<String>()
        for (element in e.stackTrace) {
            if (CrashReportUtils.isLink(element)) {
                features.add(element.className)
            }
        }
        if (features.isEmpty()) return
        val array = JSONArray(features)
        // The JSON text is the key, so the same classes in the same order save only once while
        // this object lives.
        if (analyzed.add(array.toString())) {
            CrashReport(array).save()
        }
    }
}
