/*
 * Turns a flat x,y array into a closed polygon Path.
 */
package wc

import android.graphics.Path

/** Path helpers of the crop overlays. */
object PathUtils {
    /**
     * Makes [path] the closed outline through the corner points packed as x,y pairs in [bounds]
     * (the image corners, clockwise from top-left); fewer than three points leave it empty.
     */
    fun fillBoundsPath(path: Path, bounds: FloatArray) {
        path.reset()
        if (bounds.size < 6) return
        path.moveTo(bounds[0], bounds[1])
        // For 8 floats i runs 2, 4, 6, drawing to the second, third and fourth points before close
        // joins back to the first; an odd last float is skipped.
        for (i in 2 until bounds.size - 1 step 2) {
            path.lineTo(bounds[i], bounds[i + 1])
        }
        path.close()
    }
}
