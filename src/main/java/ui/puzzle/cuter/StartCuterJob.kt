/*
 * Launches cutPieces in the cuter's scope; any Exception is printed and then reported through
 * onFailure.
 */
package ui.puzzle.cuter

import kotlinx.coroutines.launch

fun PuzzleImageCuter.startCuter() {
    scope.launch {  try {
        cutPieces()
    } catch (e: Exception) {
        e.printStackTrace()
        onFailure?.invoke()
    }  }
}
