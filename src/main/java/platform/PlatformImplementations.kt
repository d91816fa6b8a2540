/*
 * Open hooks for platform features: suppressed exceptions go to Throwable.addSuppressed and the
 * default random is a new StorageRandom; instance holds the base version.
 */
package platform

import random.AbstractRandom
import random.StorageRandom

/** What the runtime platform provides. */
open class PlatformImplementations {

    open fun addSuppressed(cause: Throwable, exception: Throwable) = cause.addSuppressed(exception)

    open fun defaultPlatformRandom(): AbstractRandom = StorageRandom()

    companion object {
        @JvmField
        val instance = PlatformImplementations()
    }
}
