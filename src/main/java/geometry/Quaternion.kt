/*
 * Holds one rotation as a four-float quaternion, which can be combined with another by the
 * Hamilton product or reset to the identity.
 */
package geometry

/**
 * A rotation quaternion stored as x, y, z, w in [data]; starts as the identity.
 */
class Quaternion {
    val data = floatArrayOf(0f, 0f, 0f, 1f)

    /**
     * Writes this * [input] into [output]; [output] may be [input] or this.
     */
    fun multiply(input: Quaternion, output: Quaternion) {
        // All eight components are copied into locals first, which is what lets output be input or
        // this. For example, the identity times (1,0,0,0) gives (1,0,0,0).
        val (x1, y1, z1, w1) = data
        val (x2, y2, z2, w2) = input.data
        output.data[0] = w1 * x2 + x1 * w2 + y1 * z2 - z1 * y2
        output.data[1] = w1 * y2 + y1 * w2 + z1 * x2 - x1 * z2
        output.data[2] = w1 * z2 + z1 * w2 + x1 * y2 - y1 * x2
        output.data[3] = w1 * w2 - x1 * x2 - y1 * y2 - z1 * z2
    }

    fun reset() {
        data[0] = 0f
        data[1] = 0f
        data[2] = 0f
        data[3] = 1f
    }
}
