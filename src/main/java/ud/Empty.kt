/*
 * isActive is fixed at construction, and toString shows Active or New for debugging.
 */
package ud

/** The state of a job without handlers: new (not active yet) or active. */
class Empty(override val isActive: Boolean) : Incomplete {
    override fun toString(): String = "Empty{${if (isActive) "Active" else "New"}}"
}
