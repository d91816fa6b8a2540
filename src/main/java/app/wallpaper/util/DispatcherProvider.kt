/*
 * A process-wide coroutine scope whose whole context is Dispatchers.Default, so coroutines
 * launched from it run on the shared background pool.
 */
package app.wallpaper.util

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

object DispatcherProvider : CoroutineScope {
    private val dispatcher = Dispatchers.Default

    override val coroutineContext: CoroutineContext
        get() = dispatcher

    /**
     * Renaming the getter stops it clashing on the JVM with getInstance() below, which has the
     * same signature.
     */
    @get:JvmName("instanceValue")
    val instance: DispatcherProvider get() = this

    fun getInstance(): DispatcherProvider = this

    /** This object as a scope, for flows collected with launchIn. */
    val scope: CoroutineScope get() = this
}
