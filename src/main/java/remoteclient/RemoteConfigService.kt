/*
 * Creates each namespace's RemoteConfigInstance once under the method lock, so concurrent callers
 * share it; the fetches of every instance queue on the one background thread.
 */
package remoteclient

import android.content.Context
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** Hands out one remote config instance per namespace, all sharing one background executor. */
class RemoteConfigService(private val context: Context) {

    private val executor: ExecutorService = Executors.newSingleThreadExecutor()
    private val instances = HashMap<String, RemoteConfigInstance>()

    @Synchronized
    fun get(namespace: String): RemoteConfigInstance =
        instances.getOrPut(namespace) { RemoteConfigInstance(context, executor) }
}
