/*
 * Records one exception as suppressed by another. The method is looked up on each call, and the
 * class is open so a subclass can replace a.
 */
package gd

/**
 * Platform-specific helpers; the base form reaches Throwable.addSuppressed by reflection, so it
 * also works where the method can't be linked directly.
 */
open class a_2 {

    /** Adds [exception] to the suppressed exceptions of [cause]. */
    open fun a(cause: Throwable, exception: Throwable) {
        val addSuppressed = try {
            Throwable::class.java.getMethod("addSuppressed", Throwable::class.java)
        } catch (e: NoSuchMethodException) {
            // Without the method the call does nothing, and the exception is not recorded.
            null
        }
        addSuppressed?.invoke(cause, exception)
    }
}
