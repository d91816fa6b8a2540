/*
 * Mutable holder of a timestamp and two scene counters, with a reset, an emptiness test and a copy
 * that pulls values in from another cache.
 */
package com.valvobex.wallpaper.data.model.puzzle

fun emptyPuzzleCache() = PuzzleCache()

class PuzzleCache {
    var time: Long = 0L
    var sceneHint: Int = 0
    var sceneLive: Int = 0

    fun clear() {
        time = 0L
        sceneHint = 0
    }

    // True if either counter is zero or negative.
    fun isEmpty(): Boolean {
        return sceneHint <= 0 || sceneLive <= 0
    }

    // Takes over the values of the given cache
    fun copyTo(cache: PuzzleCache) {
        time = cache.time
        sceneHint = cache.sceneHint
        sceneLive = cache.sceneLive
    }

    override fun toString(): String {
        return "PuzzleCache(time=$time, sceneHint=$sceneHint, sceneLive=$sceneLive)"
    }
}
