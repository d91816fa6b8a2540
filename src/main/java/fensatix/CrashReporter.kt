/*
 * When enabled, marks the receiver of a caught exception and, if settings allow, analyzes the
 * throwable and saves a crash report; isShielded then tells whether an object was marked. The set
 * holds receivers weakly, so marking does not keep them alive, and the mark is set even when
 * settings block the report.
 */
package fensatix

import app.hooks.SettingsProvider
import app.instrument.CrashReport
import app.instrument.ExceptionAnalyzer
import java.util.Collections
import java.util.WeakHashMap

object CrashReporter {
    var enabled: Boolean = false
    val shieldedObjects = Collections.newSetFromMap(WeakHashMap<Any, Boolean>())

    @JvmStatic
    fun protect(e: Throwable, receiver: Any) {
        if (!enabled) return
        shieldedObjects.add(receiver)

        if(SettingsProvider.isEnabled()){
            ExceptionAnalyzer.analyze(e)
            CrashReport(e, CrashReport.Type.FensaTix).save()
        }
    }

    @JvmStatic
    fun isShielded(receiver: Any) = shieldedObjects.contains(receiver)
}
