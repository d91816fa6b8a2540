/*
 * An untyped factory whose create returns a non-null Any on every call.
 */
package factory

/** Makes a new object on each call. */
interface ObjectFactory {
    fun create(): Any
}
