/*
 * Implemented by Empty, which is either active or new, and by ListState, which reports inactive.
 */
package ud

/** A job state that has not reached its final value yet. */
interface Incomplete {
    val isActive: Boolean
}
