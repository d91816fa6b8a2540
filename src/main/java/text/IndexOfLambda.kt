/*
 * Finds the first delimiter character at or after startAt, returning its index with length 1, or
 * null when none occurs.
 */
package text

internal class IndexOfLambda(private val delimiters: CharArray, private val ignoreCase: Boolean):
    Function2<CharSequence, Int, Pair<Int, Int>?> {
    override fun invoke(text: CharSequence, startAt: Int): Pair<Int, Int>? {
        val pos: Int = text.indexOfAny(delimiters, startAt, ignoreCase)
        return if (pos < 0) null else Pair(pos, 1)
    }
}
