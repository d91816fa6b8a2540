/*
 * A Continuation that, once resumed with success, starts block on receiver with completion as its
 * continuation. The result or failure of block always ends up in completion.
 */
package starters

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/** Runs [block] on [receiver] when resumed, handing its result to [completion]. */
open class ContextStarter<R, T>(
    private val completion: Continuation<T>,
    override val context: CoroutineContext,
    private val block: suspend R.() -> T,
    private val receiver: R
) : Continuation<Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun resumeWith(result: Result<Unit>) {
        // A failure result is rethrown here, so block never runs.
        result.getOrThrow()
        val value = try {
            (block as (R, Continuation<T>) -> Any?).invoke(receiver, completion)
        } catch (e: Throwable) {
            completion.resumeWith(Result.failure(e))
            return
        }
        // COROUTINE_SUSPENDED means block will resume completion itself later, so only an
        // immediate value is passed on here.
        if (value !== COROUTINE_SUSPENDED) {
            completion.resumeWith(Result.success(value as T))
        }
    }
}
