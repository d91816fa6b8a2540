package channels

import kotlinx.coroutines.channels.Channel

/** Holds up to [capacity] elements; [overflow] says what a send does when it is full. */
class BufferedChannel<E>(capacity: Int, overflow: Int, onUndeliveredElement: ((E) -> Unit)?) :
    AbstractMessageChannel<E>(Channel(capacity, bufferOverflow(overflow), onUndeliveredElement))
