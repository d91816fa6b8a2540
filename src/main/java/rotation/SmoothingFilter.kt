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
}
