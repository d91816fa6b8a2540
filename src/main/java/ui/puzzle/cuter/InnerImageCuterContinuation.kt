/*
 * Holds resumption state for PuzzleImageCuter.innerImageCuter, extending the standard library's
 * internal ContinuationImpl. When resumed, it records the result, sets the sign bit of label and
 * calls innerImageCuter again with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ui.puzzle.cuter

import com.valvobex.wallpaper.data.model.puzzle.PieceCoord
import com.valvobex.wallpaper.data.model.puzzle.PuzzlePiece

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class InnerImageCuterContinuation(
    private val puzzleImageCuter: PuzzleImageCuter,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    /**
     * This class writes only result and label; it never reads or writes cutter, pieces or coord.
     */
    var result: Any? = null
    var label = 0
    var cutter: PuzzleImageCuter? = null
    var pieces: ArrayList<PuzzlePiece>? = null
    var coord: PieceCoord? = null

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return puzzleImageCuter.innerImageCuter(this)
    }
}
