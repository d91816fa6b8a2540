/*
 * Reads puzzle_cache.json from the app's files directory on Dispatchers.Default and parses it with
 * the control's apiService. It falls back to an empty cache when the file is absent, parsing
 * yields null, or anything throws; thrown errors are passed to v_2.h first.
 */
package app.puzzle

import app.util.readFileText
import com.facebook.internal.v_2
import com.valvobex.wallpaper.data.model.puzzle.PuzzleCache
import com.valvobex.wallpaper.data.model.puzzle.emptyPuzzleCache
import com.valvobex.wallpaper.ui.puzzle.PuzzleControl
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Restore the puzzle cache off the main thread and seed the control state from it.
internal suspend fun onCreateLoad(control: PuzzleControl) {
        val cache =
            withContext(Dispatchers.Default) {
                try {
                    val file = File(control.activity.filesDir, "puzzle_cache.json")
                    if (!file.exists()) {
                        return@withContext emptyPuzzleCache()
                    }
                    control.apiService.value.fromJson(file.readFileText(), PuzzleCache::class.java)
                        ?: emptyPuzzleCache()
                } catch (t: Throwable) {
                    v_2.h(t)
                    emptyPuzzleCache()
                }
            }
        // Both stocks are read after copyTo and come from control.puzzleCache, so they reflect the
        // copied values.
        control.puzzleCache.copyTo(cache)
        control.hintStock = control.puzzleCache.sceneHint
        control.liveStock = control.puzzleCache.sceneLive
    }
