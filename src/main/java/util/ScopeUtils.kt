/*
 * appScope hands out the single AppScope object, the same scope on every call.
 */
package util

import app.wallpaper.util.AppScope
import kotlinx.coroutines.CoroutineScope

object ScopeUtils {
    /** The application's scope, for work that must outlive a screen. */
    fun appScope(): CoroutineScope = AppScope
}
