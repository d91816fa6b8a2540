/*
 * Any uncaught exception from the loader's coroutine calls the loader's onFailure callback when it
 * is set; the exception is not rethrown or logged.
 */
package app.gl

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class LoaderExceptionHandler(val loader: BoxElementsLoader) :
    CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler) {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        loader.onFailure?.invoke()
    }
}
