package rotation

class OrientationState {
    /**
     * Null until assigned; callers must check before invoking.
     */
    var reset: (() -> Unit)? = null
    var update: ((FloatArray) -> Unit)? = null
    var mode = 1
}
