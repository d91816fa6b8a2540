/*
 * Decodes drawables for this provider on the IO dispatcher and cancels outstanding work on demand.
 * loadDrawable switches to Dispatchers.IO and passes this provider into decodeDrawable. Exceptions
 * routed to the handler are passed to the listener's onError when a listener is set. cancelAll
 * first cancels the scope if it is still active, then cancels pending Futures in jobs under lock
 * and empties the list.
 */
package app.wallpaper

import android.content.Context
import android.graphics.drawable.Drawable
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.Future
import app.util2.IntentUtils

class OnlineElementsProvider : ProviderBase() {
    val jobs = arrayListOf<Future<*>>()

    val exceptionHandler: CoroutineExceptionHandler = ExceptionHandler()
    val scope = IntentUtils.createJob()
    val lock = Object()

    private inner class ExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        // Nothing is reported when listener is null, so the exception is dropped.
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            listener?.onError(exception)
        }
    }

    suspend fun loadDrawable(
        context: Context,
        url: String,
        width: Int,
        height: Int,
        isElement: Boolean,
    ): Drawable = withContext(Dispatchers.IO) {
        decodeDrawable(
            context, url, width, height,
            this@OnlineElementsProvider, isElement,
        )
    }

    fun cancelAll() {
        if (scope.isActive) {
            scope.cancel()
        }
        // Cancel every pending load that has not finished yet
        synchronized(lock) {
            try {
                jobs.indices.forEach { index ->
                    val job = jobs.getOrNull(index)
                    // Futures that are already done or cancelled are skipped; the rest are
                    // cancelled with interruption allowed.
                    if (job != null && !job.isCancelled && !job.isDone) {
                        job.cancel(true)
                    }
                }
                jobs.clear()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
