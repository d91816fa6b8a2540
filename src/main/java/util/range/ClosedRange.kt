package util.range

/**
 * Represents a range of values where both ends of the range are included (closed).
 *
 * @param T the type of the end points delineating the range. Must be [Comparable].
 */
interface ClosedRange<T : Comparable<T>> {
    /**
     * The minimum value in the range.
     */
    val start: T

    /**
     * The maximum value in the range (inclusive).
     */
    val endInclusive: T
}
