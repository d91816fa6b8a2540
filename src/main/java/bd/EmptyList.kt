/*
 * One read-only empty list instance; readResolve makes deserialized copies return this same
 * object.
 */
package bd

/** The shared empty read-only list. */
object EmptyList : List<Nothing> by emptyList(), RandomAccess, java.io.Serializable {
    private fun readResolve(): Any = EmptyList
    override fun toString(): String = "[]"
}
