/*
 * Adds function-only modifier flags to Callable2.
 */
package reflect2

interface FunctionInfo<out R> : Callable2<R>, Function<R> {
    override val isSuspend: Boolean

    val isExternal: Boolean

    val isInfix: Boolean

    val isInline: Boolean

    val isOperator: Boolean
}
