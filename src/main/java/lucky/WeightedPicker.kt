package lucky

/**
 * Draws indices by weight without repeats, keeping count of how many are left undrawn.
 */
class WeightedPicker {

    val entries = mutableListOf<Any>()
    val weights = mutableListOf<Double>()
    val pickedIndices = mutableSetOf<Int>()
    val pickedWeights = mutableListOf<Double>()
    /**
     * -1 means nothing has been drawn since the last reset.
     */
    var remaining = -1
    /** 1 draws the last entry whose weight is still undrawn instead of a weighted pick. */
    var mode = 0

    fun reset() {
        remaining = -1
        entries.clear()
        weights.clear()
        pickedIndices.clear()
        pickedWeights.clear()
    }

    // The picked index is where the random value lands among the sorted weights; already picked ones are drawn again
    tailrec fun pickNext(): Int {
        if (!hasFreeIndex()) return -1
        // Weights act as sorted thresholds: with weights [0.2, 0.5, 1.0] and random 0.3, sorted
        // insertion gives index 1.
        val random = Math.random()
        val tempBi = ArrayList<Double>(weights)
        tempBi.add(random)
        tempBi.sort()
        val index = tempBi.indexOf(random)
        return if (pickedIndices.contains(index)) {
            // Draws again; -1 is returned above once every reachable index is taken.
            pickNext()
        } else {
            markPicked(index)
            index
        }
    }

    private fun hasFreeIndex(): Boolean {
        val sorted = weights.sorted()
        return (0..sorted.size).any { k ->
            !pickedIndices.contains(k) &&
                (k == sorted.size || sorted[k] > 0.0) &&
                (k == 0 || sorted[k - 1] < 1.0) &&
                (k == 0 || k == sorted.size || sorted[k - 1] < sorted[k])
        }
    }

    fun markPicked(index: Int) {
        pickedIndices.add(index)
        weights.getOrNull(index)?.let { weight ->
            pickedWeights.add(weight)
            // An index past the end of weights is recorded as picked but leaves remaining
            // unchanged.
            remaining= weights.size - pickedWeights.size
        }
    }
}
