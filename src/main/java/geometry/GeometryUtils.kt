/*
 * Tests whether a point falls in a four-cornered region, using the sign of each edge's cross
 * product with the point.
 */
package geometry

/** Point tests on the layer corners as the DIY canvas maps them. */
object GeometryUtils {
    /**
     * Whether (x, y) lies inside the quad whose corners are given in order (clockwise or
     * counter-clockwise): the point must be on the same side of all four edges.
     */
    fun isPointInQuad(
        x1: Float, y1: Float, x2: Float, y2: Float,
        x3: Float, y3: Float, x4: Float, y4: Float,
        x: Float, y: Float
    ): Boolean {
        val d1 = cross(x1, y1, x2, y2, x, y)
        val d2 = cross(x2, y2, x3, y3, x, y)
        val d3 = cross(x3, y3, x4, y4, x, y)
        val d4 = cross(x4, y4, x1, y1, x, y)
        // A zero sign counts as neither side, so a point on an edge line counts as inside. For
        // corners (0,0), (1,0), (1,1), (0,1), the point (0.5,0.5) gives 0.5 for all four, so it is
        // inside. The point (2,0.5) gives d1 = 0.5 and d2 = -1, so it is outside.
        val hasNegative = d1 < 0 || d2 < 0 || d3 < 0 || d4 < 0
        val hasPositive = d1 > 0 || d2 > 0 || d3 > 0 || d4 > 0
        return !(hasNegative && hasPositive)
    }

    private fun cross(ax: Float, ay: Float, bx: Float, by: Float, px: Float, py: Float): Float =
        (bx - ax) * (py - ay) - (by - ay) * (px - ax)
}
