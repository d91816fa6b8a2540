/*
 * Marks callables that stand for properties.
 */
package reflect2

interface KProperty <out V> : Callable2<V> {
}
