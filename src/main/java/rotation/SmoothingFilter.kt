package rotation

class SmoothingFilter {
    var alpha = 0.9f
    var filtered = 0f
    var count = 0
    val values = FloatArray(2)
    val buffer = FloatArray(2)
    /**
     * Construction time in nanoseconds, held as a Float.
     */
    var lastTime = System.nanoTime().toFloat()

    /**
     * Low-pass over two-value samples: the first sample is taken as is, later ones move the
     * values by 1 - alpha of the difference.
     */
    fun addSample(sample: FloatArray) {
        for (i in values.indices) {
            values[i] = if (count == 0) sample[i] else alpha * values[i] + (1 - alpha) * sample[i]
        }
        count++
        lastTime = System.nanoTime().toFloat()
    }

    fun getFilteredValues(): FloatArray = values.copyOf()

    fun reset() {
        count = 0
        values.fill(0f)
        buffer.fill(0f)
        filtered = 0f
        lastTime = System.nanoTime().toFloat()
    }
}
