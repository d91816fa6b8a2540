/*
 * A single-method interface: create returns a new Continuation<Unit> made from receiver and
 * completion.
 */
package continuations

import kotlin.coroutines.Continuation

/** A suspend lambda that makes its own continuation for [receiver] and [completion]. */
interface CreatableContinuation {
    fun create(receiver: Any?, completion: Continuation<*>): Continuation<Unit>
}
