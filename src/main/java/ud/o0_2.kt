/*
 * Fixed references to the standard kotlinx dispatchers. Default is sized to the CPU count, while
 * IO allows extra threads for blocking calls.
 */
package ud

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The coroutine dispatchers the app runs work on: a for computation, b for file and network IO. */
object o0_2 {
    @JvmField
    val a: CoroutineDispatcher = Dispatchers.Default

    @JvmField
    val b: CoroutineDispatcher = Dispatchers.IO
}
