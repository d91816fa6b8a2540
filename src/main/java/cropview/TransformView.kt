/*
 * Declares callbacks only, with no state; a listener must implement all four methods, including
 * the error callback.
 */
package cropview

/** The image view of the crop screen, as its listeners see it. */
interface TransformView {
    /** Rotation events of the image: start, each new angle in degrees, end, and failures. */
    interface TransformListener {
        fun onRotationStarted()
        fun onAngleChanged(angle: Float)
        fun onRotationEnded()
        fun onError(e: Exception)
    }
}
