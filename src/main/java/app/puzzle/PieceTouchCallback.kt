/*
 * onPressed comes on every press; onDragStarted comes only once a drag has really begun.
 */
package app.puzzle

/** What a piece in the list reports when it is pressed and when its drag starts. */
interface PieceTouchCallback {
    fun onDragStarted(pieceTag: String)

    fun onPressed()
}
