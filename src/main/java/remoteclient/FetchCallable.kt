/*
 * Adapts RemoteConfigInstance.fetch to a Callable so Tasks.call can run it on the instance's
 * executor.
 */
package remoteclient

import java.util.concurrent.Callable

/** Runs one fetch of the instance with the given settings; the result says whether it fetched. */
class FetchCallable(
    private val config: RemoteConfigInstance,
    private val settings: FetchSettings
) : Callable<Boolean> {

    override fun call(): Boolean = config.fetch(settings)
}
