package app.ads

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.sync.Mutex

object AdState {
    @JvmField @Volatile var adsEnabled: Boolean = false
    @JvmField @Volatile var sdkReady: Boolean = false
    @JvmField @Volatile var mediationReady: Boolean = false

    /**
     * Runs the ad setup off the callers' lifecycles; placements are prepared on the main thread.
     */
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * Emits true once every part is ready; the last value is replayed to late collectors.
     */
    @JvmField
    val dispatcher: ReadyDispatcher = ReadyDispatcher()

    /**
     * Shared lock for callers that need to coordinate ad state changes.
     */
    val mutex: Mutex = Mutex()

    /**
     * Starts from the flags when AdState is first loaded; the code here never updates it.
     */
    val readyState: MutableStateFlow<Boolean> = MutableStateFlow(isAllReady())

    @JvmStatic
    fun isAllReady(): Boolean {
        return adsEnabled && sdkReady && mediationReady
    }
}

/**
 * A flow of the ready state that plain (non-suspending) code can emit into.
 */
class ReadyDispatcher(
    private val flow: MutableSharedFlow<Boolean> = MutableSharedFlow(replay = 1, extraBufferCapacity = 1)
) : Flow<Boolean> by flow {
    fun emit(ready: Boolean) {
        flow.tryEmit(ready)
    }
}
