/*
 * Base class for serializable function objects that keep their arity and render themselves through
 * Reflection.
 */
package reflect

abstract class Lambda<out R>(override val arity: Int) : FunctionWithArity<R>, java.io.Serializable {
    public override fun toString(): String {
        return Reflection.renderLambdaToString(this as Lambda<*>)
    }
}
