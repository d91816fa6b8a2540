/*
 * Gives the app's channel classes one base that forwards every Channel call to the kotlinx channel
 * it wraps, and maps the app's overflow number to BufferOverflow.
 */
package channels

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel

/** A [MessageChannel] over a kotlinx [channel]. */
abstract class AbstractMessageChannel<E>(channel: Channel<E>) : MessageChannel<E>, Channel<E> by channel

/** Overflow strategy number as the app passes it: 1 suspends, 2 drops the oldest, 3 the latest. */
fun bufferOverflow(overflow: Int): BufferOverflow = when (overflow) {
    // Example: 2 drops the oldest; 1, 0 or any unknown number falls through to SUSPEND.
    2 -> BufferOverflow.DROP_OLDEST
    3 -> BufferOverflow.DROP_LATEST
    else -> BufferOverflow.SUSPEND
}
