package app.coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/** Scopes for work that must outlive the screen that starts it (no lifecycle cancels them). */
object Scopes {
    /** A new scope of its own on the IO dispatcher; one failed child does not cancel the others. */
    fun create(): CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
}
