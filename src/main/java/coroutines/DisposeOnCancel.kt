/*
 * Lets a DisposableHandle act as a (Throwable?) -> Unit handler: calling it with any cause, null
 * included, disposes the handle, and toString names the handle in debug output.
 */
package coroutines

import kotlinx.coroutines.DisposableHandle

/** A cancellation handler that disposes [handle]. */
class DisposeOnCancel(private val handle: DisposableHandle) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) = handle.dispose()

    override fun toString(): String = "DisposeOnCancel[$handle]"
}
