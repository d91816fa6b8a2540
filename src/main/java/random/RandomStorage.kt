package random

import java.util.Random

/**
 * One generator per thread, made on first use.
 */
class RandomStorage : ThreadLocal<Random>() {
    override fun initialValue(): Random = Random()

    override fun get(): Random = super.get()!!
}
