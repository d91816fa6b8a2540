/*
 * A property readable from a receiver through its getter.
 */
package reflect2

interface Property<T, out V> : KProperty<V> , Function1<T, V> {
    interface Getter<T, out V>  : FunctionInfo<V>, Function1<T, V>

    val getter: Getter<T, V>
}
