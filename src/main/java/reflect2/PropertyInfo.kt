/*
 * A property view restricted to non-null values.
 */
package reflect2

interface PropertyInfo<T, out V: Any> : Property<T,V>, KProperty<V>
