@file:JvmName("BuildersKt")

package ud

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * The app's launch for Java callers: starts [block] in [scope], in [context] when one is given.
 * [defaults] is the default-arguments mask the callers pass along.
 */
@Suppress("UNUSED_PARAMETER")
fun c(scope: CoroutineScope, context: CoroutineContext?, block: suspend CoroutineScope.() -> Unit, defaults: Int): Job =
    scope.launch(context ?: EmptyCoroutineContext, block = block)
