package fensatix

import app.hooks.SettingsProvider
import instrument.CrashReport
import instrument.ExceptionAnalyzer
import java.util.Collections
import java.util.WeakHashMap

object CrashReporter {
    var enabled: Boolean = false
    /**
     * Weakly keyed and compared by equals, so marked receivers can still be collected.
     */
    val shieldedObjects = Collections.newSetFromMap(WeakHashMap<Any, Boolean>())

    fun protect(e: Throwable, receiver: Any) {
        // While disabled, receivers are not marked either.
        if (!enabled) return
        shieldedObjects.add(receiver)

        if(SettingsProvider.isCrashReportingEnabled()){
            ExceptionAnalyzer.analyze(e)
            CrashReport(e, CrashReport.Type.FensaTix).save()
        }
    }

    fun isShielded(receiver: Any) = shieldedObjects.contains(receiver)
}
