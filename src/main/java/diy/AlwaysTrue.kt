/*
 * No-argument predicate that returns true on every invocation, without side effects.
 */
package diy

class AlwaysTrue: Function0<Boolean> {
    override fun invoke(): Boolean {
        return true
    }
}
