package app.puzzle

import app.util.writeFileText
import com.facebook.internal.v_2
import com.valvobex.wallpaper.ui.puzzle.PuzzleControl
import java.io.File

// Writes the control's puzzle cache as JSON to puzzle_cache.json; failures are only reported.
internal fun savePuzzleCache(control: PuzzleControl) {
    // Runs on the caller's thread; write errors are reported and swallowed, so a failed save is
    // silent.
    try {
        val file = File(control.activity.filesDir, "puzzle_cache.json")
        // Uses the same file name and JSON service that onCreateLoad reads back.
        val content = control.apiService.value.toJson(control.puzzleCache)
        file.writeFileText(content)
    } catch (e: Exception) {
        v_2.h(e)
    }
}
