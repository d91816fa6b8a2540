package rotation

class OrientationState {
    /**
     * Null until assigned; callers must check before invoking.
     */
    var reset: (() -> Unit)? = null
    var update: ((FloatArray) -> Unit)? = null
    var mode = 1

    /** Called by the renderer each frame to have the latest orientation computed. */
    var sensorUpdate: (() -> Unit)? = null
    /** Receives the screen x, y tilt. */
    var listener: ((FloatArray) -> Unit)? = null
    /** Display rotation, one of the Surface.ROTATION_ values. */
    var rotation = 0
}
