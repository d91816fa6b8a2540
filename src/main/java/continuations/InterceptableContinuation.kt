/*
 * A single-method interface: intercepted returns the continuation to resume.
 */
package continuations

import kotlin.coroutines.Continuation

/** A continuation that can wrap itself in its context's dispatcher. */
interface InterceptableContinuation {
    fun intercepted(): Continuation<Any?>
}
