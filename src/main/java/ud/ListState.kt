/*
 * isActive is false whatever list holds, and list is untyped and exposed as a plain Java field.
 */
package ud

/** An inactive job state that holds the job's handler list (null while there is none). */
class ListState(@JvmField val list: Any?) : Incomplete {
    override val isActive: Boolean get() = false
}
