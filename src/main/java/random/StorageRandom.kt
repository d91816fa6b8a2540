/*
 * Draws each value from the Random that its RandomStorage returns.
 */
package random

import java.util.Random

class StorageRandom : PlatformRandom() {
    val storage = RandomStorage()

    override fun random(): Random {
        return storage.get()
    }
}
