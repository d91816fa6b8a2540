/*
 * Placing this element in a coroutine context routes uncaught exceptions there to v_2.h, because
 * its key is CoroutineExceptionHandler.
 */
package app.wallpaper.util

import com.facebook.internal.v_2
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

object CoroutineErrorLogger : AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        v_2.h(exception)
    }
}
