/*
 * One-argument function that returns each line unchanged.
 */
package text

class IdentityLineMapper: Function1<String, String> {
    override fun invoke(line: String): String {
        return line
    }
}
