/*
 * Stateless no-argument callback that does nothing and always reports true.
 */
package app.diy.chose

object AlwaysTrueLambda : (() -> Boolean) {
    override fun invoke(): Boolean {
        return true
    }
}
