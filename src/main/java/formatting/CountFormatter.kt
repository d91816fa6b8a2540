/*
 * Plain concatenation with no sign handling, so "+" and -2 give "+-2".
 */
package formatting

/** Formats a badge count with its prefix, e.g. "+" and 5 give "+5". */
object CountFormatter {
    fun format(prefix: String, number: Int): String = prefix + number
}
