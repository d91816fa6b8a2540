/*
 * Passes a coroutine exception to the calling thread's uncaught exception handler; context is not
 * read.
 */
package coroutines

import kotlin.coroutines.CoroutineContext

/** Default handling of a coroutine exception that no handler in the context took. */
object CoroutineExceptionHandlerKt {

    /** Hands [exception] to the current thread's uncaught exception handler. */
    @JvmStatic
    fun handleCoroutineExceptionImpl(context: CoroutineContext, exception: Throwable) {
        val thread = Thread.currentThread()
        // The exception is not rethrown, so the caller carries on once the handler returns.
        thread.uncaughtExceptionHandler?.uncaughtException(thread, exception)
    }
}
