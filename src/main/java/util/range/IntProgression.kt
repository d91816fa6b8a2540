/*
 * Emptiness follows the step's sign: 5 to 1 by 2 is empty since 5 > 1, while 5 to 1 by -2 is not;
 * iteration is left to IntProgressionIterator.
 */
package util.range

/** The ints from [first] to [last] by [step]; [last] must be reachable from [first] by steps. */
open class IntProgression(start: Int, endInclusive: Int, val step: Int) : Iterable<Int> {
    init {
        require(step != 0) { "Step must be non-zero." }
    }

    val first: Int = start

    val last: Int = endInclusive

    open fun isEmpty(): Boolean = if (step > 0) first > last else first < last

    override fun iterator(): IntIterator = IntProgressionIterator(first, last, step)
}
