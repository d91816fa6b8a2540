package channels

import kotlinx.coroutines.channels.Channel

/** A channel without buffer: each send waits for its receive. */
class HandoffChannel<E>(onUndeliveredElement: ((E) -> Unit)?) :
    AbstractMessageChannel<E>(Channel(Channel.RENDEZVOUS, onUndeliveredElement = onUndeliveredElement))
