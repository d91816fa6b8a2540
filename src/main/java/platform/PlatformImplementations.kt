package platform

import random.AbstractRandom
import random.StorageRandom

/**
 * Platform hooks; the default random draws from a per-thread generator.
 */
open class PlatformImplementations {
    open fun defaultPlatformRandom(): AbstractRandom = StorageRandom()

    companion object {
        val instance: PlatformImplementations = PlatformImplementations()
    }
}
