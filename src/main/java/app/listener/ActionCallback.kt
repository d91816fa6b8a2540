/*
 * One-method callback: implementers supply onAction, which takes and returns nothing.
 */
package app.listener

interface ActionCallback {
    fun onAction()
}
