package channels

import kotlinx.coroutines.channels.Channel

/** A channel whose sends never suspend. */
class UnlimitedChannel<E>(onUndeliveredElement: ((E) -> Unit)?) :
    AbstractMessageChannel<E>(Channel(Channel.UNLIMITED, onUndeliveredElement = onUndeliveredElement))
