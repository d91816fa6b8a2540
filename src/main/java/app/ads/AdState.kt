package app.ads

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.sync.Mutex

object AdState {
    @Volatile var adsEnabled: Boolean = false
    @Volatile var sdkReady: Boolean = false
    @Volatile var mediationReady: Boolean = false

    /**
     * Shared lock for callers that need to coordinate ad state changes.
     */
    val mutex: Mutex = Mutex()

    /**
     * Starts from the flags when AdState is first loaded; the code here never updates it.
     */
    val readyState: MutableStateFlow<Boolean> = MutableStateFlow(isAllReady())

    fun isAllReady(): Boolean {
        return adsEnabled && sdkReady && mediationReady
    }
}
