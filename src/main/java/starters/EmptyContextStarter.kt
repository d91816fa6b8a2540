package starters

import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext

/** A [ContextStarter] for a completion without context. */
class EmptyContextStarter<R, T>(completion: Continuation<T>, block: suspend R.() -> T, receiver: R) :
    ContextStarter<R, T>(completion, EmptyCoroutineContext, block, receiver)
