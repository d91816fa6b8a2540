/*
 * Declares a callable-like reflection interface with its parameters, return type, modifier flags,
 * and call and callBy entry points.
 */
package reflect2

import kotlin.reflect.KAnnotatedElement
import kotlin.reflect.KType

public interface Callable2<out R> : KAnnotatedElement {
    public val parameters: List<Any>

    public val returnType: KType

    public val typeParameters: List<Any>

    public val visibility: Visibility?

    public val isAbstract: Boolean

    public val isFinal: Boolean

    public val isOpen: Boolean

    public val isSuspend: Boolean

    public fun call(vararg args: Any?): R

    public fun callBy(args: Map<Any, Any?>): R
}
