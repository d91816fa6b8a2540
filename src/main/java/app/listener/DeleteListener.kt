/*
 * One-method listener: implementers supply onDelete, which takes and returns nothing.
 */
package app.listener

interface DeleteListener {
    fun onDelete()
}
