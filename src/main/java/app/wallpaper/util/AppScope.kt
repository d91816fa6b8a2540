/*
 * A scope for the whole process; nothing here ever cancels it, so work launched in it lasts as
 * long as the process does.
 */
package app.wallpaper.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext

/**
 * The application's scope, on the main thread: work launched here outlives the screen that
 * started it, and one failing child does not cancel the others.
 */
object AppScope : CoroutineScope {
    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.Main
}
