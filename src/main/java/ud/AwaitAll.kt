/*
 * Delegates to kotlinx's awaitAll, so the returned list follows the array's order, not the order
 * of completion.
 */
package ud

import kotlinx.coroutines.Deferred

/** Waits for all [deferreds]; the first failure is thrown. */
class AwaitAll<T>(private val deferreds: Array<out Deferred<T>>) {
    suspend fun await(): List<T> = kotlinx.coroutines.awaitAll(*deferreds)
}
