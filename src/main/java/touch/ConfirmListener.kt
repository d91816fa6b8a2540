/*
 * Callback pair for a confirm action and for dismissal.
 */
package touch

interface ConfirmListener {

    fun onConfirm()

    fun onDismiss()
}
