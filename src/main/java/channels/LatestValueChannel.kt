package channels

import kotlinx.coroutines.channels.Channel

/** A channel that keeps only the latest element sent. */
class LatestValueChannel<E>(onUndeliveredElement: ((E) -> Unit)?) :
    AbstractMessageChannel<E>(Channel(Channel.CONFLATED, onUndeliveredElement = onUndeliveredElement))
