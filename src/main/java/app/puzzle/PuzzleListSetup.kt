/*
 * Attaches a vertical list to the piece RecyclerView, loads the activity's pieces into the
 * adapter, and sets the control's total piece count before refreshing the score, progress,
 * completion, health, hint and lives displays. It stamps the start time last, then launches a
 * main-thread coroutine that waits one second and calls endListener with true.
 */
package app.puzzle

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.wallpaper.util.CoroutineErrorLogger
import com.valvobex.wallpaper.ui.puzzle.PuzzleActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// Runs once the origin-image animation ends: hides the image and fills the puzzle list.
internal class PuzzleListSetup(
    private val activity: PuzzleActivity,
) : () -> Unit {
    override fun invoke() {
        activity.binding.ivOriginPuzzle.visibility = View.GONE
        val binding = activity.binding
        binding.recyclerPiece.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        binding.recyclerPiece.setHasFixedSize(true)
        binding.recyclerPiece.adapter = activity.pieceAdapter
        activity.pieceAdapter.setPieces(activity.pieces)
        val pages = activity.pieces
        val control = activity.control
        // Set before the update calls, so any of them that read the piece count see the current
        // list size.
        control.totalPieces = pages.size
        control.updateScore()
        control.updateProgress()
        control.updateCompletion()
        control.updateHealth()
        control.updateHints(false)
        control.updateLives()
        control.startTime = System.currentTimeMillis()
        // Notify the control's listener one second after setup
        control.scope.launch(Dispatchers.Main + CoroutineErrorLogger) {
            // endListener is nullable; if it is unset when the delay ends, nothing is called.
            delay(1000L)
            control.endListener?.invoke(true)
        }
    }
}
