/*
 * A closed Int range built on a step-1 progression, exposing first and last as start and
 * endInclusive.
 */
package util.range

class IntRange(start: Int, endInclusive: Int) : IntProgression(start, endInclusive, 1), ClosedRange<Int> {

    fun contains(value: Int): Boolean = first <= value && value <= last
    override fun isEmpty(): Boolean = first > last

    /**
     * All empty ranges are equal, whatever their bounds; for example, 5..1 equals EMPTY, which is
     * 1..0.
     */
    override fun equals(other: Any?): Boolean =
        other is IntRange && (isEmpty() && other.isEmpty() || first == other.first && last == other.last)
    /**
     * All empty ranges hash to -1, matching equals.
     */
    override fun hashCode(): Int = if (isEmpty()) -1 else 31 * first + last
    override fun toString(): String = "$first..$last"

    companion object {
        /** An empty range of values of type Int. */
        val EMPTY = IntRange(1, 0)
    }
    override val start: Int get() = first
    override val endInclusive: Int get() = last
}
