/*
 * invoke suspends on viewModel.loadLuckyConfig and returns when that finishes, so the launched job
 * ends with the load.
 */
package lucky

import kotlinx.coroutines.CoroutineScope

/**
 * The lucky screen's load as a coroutine body, for the Java retry listener to launch.
 */
class LoadLuckyConfigJob(
    private val viewModel: LuckyViewModel,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.loadLuckyConfig()
}
