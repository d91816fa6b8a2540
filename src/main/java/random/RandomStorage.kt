/*
 * Gives each thread its own Random, created on that thread's first get().
 */
package random

import java.util.Random

/** One generator per thread. */
class RandomStorage : ThreadLocal<Random>() {
    override fun initialValue(): Random = Random()
}
