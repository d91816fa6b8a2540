/*
 * Delegates ordering entirely to CrashReport's own compareTo. The private constructor leaves
 * INSTANCE as the only one.
 */
package app.crash

import app.instrument.CrashReport

/** Orders reports newest first. */
class CrashTimeComparator private constructor() : Comparator<CrashReport> {
    override fun compare(o1: CrashReport, o2: CrashReport): Int = o1.compareTo(o2)

    companion object {
        @JvmField
        val INSTANCE = CrashTimeComparator()
    }
}
