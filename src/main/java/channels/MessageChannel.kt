/*
 * Marks the channels the app's event pipes send through and holds the default buffer size they
 * share.
 */
package channels

import kotlinx.coroutines.channels.Channel

/** A channel the app's event pipes send through. */
interface MessageChannel<E> : Channel<E> {
    /**
     * Read once, when the object is first used; changing the property later has no effect, and a
     * missing or non-numeric value gives 64.
     */
    object ChannelDefaults {
        /** The buffer of a channel made with the default capacity (system property kotlinx.coroutines.channels.defaultBuffer, else 64). */
        val capacity: Int = Integer.getInteger("kotlinx.coroutines.channels.defaultBuffer", 64)
    }
}
