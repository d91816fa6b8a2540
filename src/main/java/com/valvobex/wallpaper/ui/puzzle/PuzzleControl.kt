/*
 * Holds the state of one puzzle session: score, health, hint and live counts, piece progress and
 * analytics data. It is registered on the activity lifecycle, which drives it. It loads on create,
 * stamps and saves the cache on stop, and resets counters and drops listeners on destroy. The
 * update methods recompute a value from the fields and push it to the matching listener. buyProp
 * adds to the stocks and logs a purchase event built with buildReportBundle.
 */
package com.valvobex.wallpaper.ui.puzzle

import android.content.Context
import android.os.Bundle
import android.os.Vibrator
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import b8.Builder
import app.events.logEvent
import app.events.logSingularEvent as logEventToAll
import com.facebook.appevents.i_2
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R
import com.valvobex.wallpaper.data.model.Wallpaper
import com.valvobex.wallpaper.data.model.puzzle.PuzzleCache
import com.valvobex.wallpaper.misc.util.SoundPoolCompat
import app.util.TimeUtils
import app.puzzle.onCreateLoad
import app.puzzle.savePuzzleCache
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.wallpaper.util.AppScope
import app.wallpaper.util.CoroutineErrorLogger

class PuzzleControl(val activity: AppCompatActivity, val scope: CoroutineScope) :
    LifecycleEventObserver {

    /**
     * Counts of hints and lives used, reported as "hint" and "live" in the stats bundle.
     */
    var usedLives = 0
    var usedHints = 0

    /**
     * Counts shown to the UI, set by updateHints and updateLives from either the free count or the
     * stock.
     */
    var hintCount = 0
    var liveCount = 0

    // Props one rewarded ad grants, from the store's ad items; 2 until the puzzle config loads.
    var bufferedCount = 2
    var liveRewardCount = 2

    var freeHintCount = 0
    var freeLiveCount = 0
    var bonusCount = 0

    var health = 0
    // Health a game starts with unless the puzzle's props give one.
    var initialHealth = 3
    var liveStock = 0
    var hintStock = 0
    var sceneIndex = 0

    var scoreLevel = 0
    var totalScore = 0
    var sceneTotal = 0

    var endListener: ((isEnd: Boolean) -> Unit)? = null
    var hintListener: ((counts: Int, isEnd: Boolean, isCountStart: Boolean, isAdStart: Boolean) -> Unit)? = null
    var liveListener: ((counts: Int, isEnd: Boolean, isCountStart: Boolean, isAdStart: Boolean) -> Unit)? = null
    var healthListener: ((health: Int, isEnd: Boolean) -> Unit)? = null
    var scoreListener: ((Int) -> Unit)? = null
    var progressListener: ((progress: Int) -> Unit)? = null
    var completionListener: ((progress: Boolean) -> Unit)? = null
    var errorListener: (() -> Unit)? = null


    /**
     * Entries of "Successful" or "Failed", read by updateScore. Only a trailing "Failed" clears
     * them there.
     */
    val pieceResults = ArrayList<String>()

    /**
     * Used by updateProgress and updateCompletion.
     */
    var rightPieces = 0
    var totalPieces = 0
    var errorCount = 0
    var isCompleted: Boolean = false
    var wallpaper: Wallpaper? = null

    var startTime = 0L //关卡创建时间
    var levelName = ""
    var reportBundle = Bundle()
    /**
     * A Lazy wrapper, so the client is built on the first read of value.
     */
    val apiService = lazy { Builder().build() }

    val puzzleCache = PuzzleCache()

    private var soundPool: SoundPoolCompat? = null
    var vibrator: Vibrator? = null

    /**
     * Empty results re-send the current total unchanged. A last entry of "Failed" clears the list
     * and adds nothing. Otherwise the score comes from the number of successes in the list, which
     * can span several calls. For example, three successes give 70, taking a total of 230 to 300
     * and scoreLevel to 3.
     */
    fun updateScore() {
        var score = 0
        when {
            pieceResults.isEmpty() -> {
                scoreListener?.invoke(totalScore)
                return
            }
            pieceResults.last() == "Failed" -> {
                pieceResults.clear()
            }
            else -> {
                val count = pieceResults.count { it == "Successful" }
                score = when {
                    count >= 4 -> {
                        100
                    }
                    count >= 3 -> {
                        70
                    }
                    count >= 2 -> {
                        60
                    }
                    else -> {
                        50
                    }
                }
            }
        }
        totalScore += score
        // Integer division gives whole hundreds, so 250 is level 2. A zero total leaves the
        // previous level in place.
        if (totalScore > 0) scoreLevel = totalScore / 100
        scoreListener?.invoke(totalScore)
    }


    fun updateHealth() {
        // The second argument is true once health reaches zero or below.
        healthListener?.invoke(health, health <= 0)

    }

    fun updateHints(isCountStart: Boolean) {
        // Requires at least one error before the ad flag can be set.
        val isAdStart = isCountStart && errorCount >= 1 //至少错1次
        // 有免费提示时优先使用免费提示
        val hasFreeHints = freeHintCount > 0
        // Free hints take precedence over the bought stock.
        hintCount = if (hasFreeHints) {
            freeHintCount
        } else {
            hintStock
        }
        hintListener?.invoke(hintCount, hasFreeHints, isAdStart, !canUseHint())
    }

    fun updateProgress() {
        val p = rightPieces * 100 / totalPieces
        progressListener?.invoke(p)
    }

    fun updateLives() {
        // The count flag is raised once health drops below 2.
        val isCountStart = health < 2
        val hasFreeLives = freeLiveCount > 0
        liveCount = if (hasFreeLives) {
            freeLiveCount
        } else {
            liveStock
        }
        liveListener?.invoke(liveCount, hasFreeLives, isCountStart, !canUseLives())
    }

    fun updateCompletion() {
        // True once right pieces reach or pass the total.
        isCompleted = rightPieces >= totalPieces
        completionListener?.invoke(isCompleted)
    }

    /**
     * Every value is stored as a string. If formatting the elapsed time since startTime throws,
     * "time" is left blank and the rest is still filled.
     */
    private fun generateBundle(result: Bundle): Bundle {
        result.putString("right_piece", rightPieces.toString())
        result.putString("error_cnt", errorCount.toString())
        result.putString("score", totalScore.toString())
        var time = ""
        try {
            val timeCount = System.currentTimeMillis() - startTime
            time = TimeUtils.formatDuration(timeCount)

        } catch (e: Exception) {
            e.printStackTrace()
        }
        result.putString("time", time)
        result.putString("health", health.toString())
        result.putString("hint", usedHints.toString())
        result.putString("live", usedLives.toString())
        return result
    }

    fun buildStatsBundle(): Bundle {
        return generateBundle(Bundle())
    }

    /**
     * 播放音效
     */
    fun playSound(type: Int) {
        // Types 10, 12, 14 and 16 map to the right-piece, error, completion and health-over
        // sounds. Any other type plays nothing.
        val res = getSoundRes(type)
        if (res != -1) {
            soundPool?.play(res)
        }
    }

    private fun getSoundRes(type: Int): Int {
        return when (type) {
            10 -> R.raw.sound_pieces_right
            12 -> R.raw.sound_pieces_error
            14 -> R.raw.sound_puzzle_complete
            16 -> R.raw.sound_health_over
            else -> -1
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> {
                // Loading runs on the main dispatcher, with the error logger catching failures
                // from onCreateLoad.
                scope.launch(Dispatchers.Main + CoroutineErrorLogger) { onCreateLoad(this@PuzzleControl) }
            }
            Lifecycle.Event.ON_STOP -> {
                // The cache is stamped with the current time and stocks before the save. The save
                // is launched in AppScope rather than in scope.
                puzzleCache.time = System.currentTimeMillis()
                puzzleCache.sceneHint = hintStock
                puzzleCache.sceneLive = liveStock
                AppScope.launch { savePuzzleCache(this@PuzzleControl) }
            }
            Lifecycle.Event.ON_DESTROY -> {
                // Clears the counters and the score, health, progress, hint and live listeners.
                // The end, completion and error listeners are left as they are.
                health = 0
                liveCount = 0
                hintCount = 0
                totalScore = 0
                scoreListener = null
                healthListener = null
                progressListener = null
                hintListener = null
                liveListener = null
            }
            else -> {
            }
        }
    }

    // type: 1 提示, 2 生命; source: 1 广告, 2 金币, 其他为按钮
    fun buyProp(type: Int, source: Int, cnt: Int, price: Int) {
        when (type) {
            2 -> {
                // A negative stock is reset to zero before adding, so a stock of -1 plus 3 gives
                // 3.
                liveStock = if (liveStock < 0) 0 else liveStock
                liveStock += cnt
                updateLives()

            }
            1 -> {
                hintStock = if (hintStock < 0) 0 else hintStock
                hintStock += cnt
                updateHints(false)

            }
        }
        // The event records the stock after the purchase, not the amount bought; that goes in
        // "amount". An unknown type changes no stock and sets no props_type, but the event is
        // still logged.
        val bundle = Bundle(5).also {
            when (type) {
                2 -> {
                    it.putString("props_type", "live")
                    it.putString("props_cnt", liveStock.toString())

                }
                1 -> {
                    it.putString("props_type", "hint")
                    it.putString("props_cnt", hintStock.toString())

                }
            }

            it.putString(
                "props_reason", when (source) {
                    1 -> "ad"
                    2 -> "coin"
                    else -> "button"
                }
            )

            it.putString("amount", cnt.toString())
            it.putString("price", price.toString())
            it.putAll(buildReportBundle())
        }
        // The same bundle is sent to both event loggers.
        logEvent("puzzle_props_store", "buy", bundle)
        logEventToAll("puzzle_props_store", "buy", bundle)
    }

    fun canUseLives(): Boolean {
        // Reads liveCount, so it reflects the last updateLives call rather than the stock
        // directly.
        return liveCount >= 1
    }

    private fun canUseHint(): Boolean {
        return hintCount >= 1

    }

    fun buildReportBundle(): Bundle {
        // The stats are merged with reportBundle when it has entries. Otherwise they are merged
        // with a bundle built from the wallpaper and level name, or with nothing if there is no
        // wallpaper.
        val bundle = buildStatsBundle()
        bundle.putAll(
            if (reportBundle.isEmpty) {
                wallpaper?.let { i_2.f(it, levelName, null) } ?: Bundle.EMPTY
            } else {
                reportBundle
            }
        )
        return bundle
    }

    init {
        activity.lifecycle.also { lifecycle ->
            soundPool = SoundPoolCompat(activity, scope)
            // Registers both this object and the sound pool on the activity lifecycle. The
            // vibrator is null if the service is not a Vibrator, and the cache starts empty.
            lifecycle.addObserver(this)
            soundPool?.let {
                lifecycle.addObserver(it)
            }
            vibrator = activity.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
            puzzleCache.clear()
        }
    }
}
