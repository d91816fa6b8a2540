package layer

/**
 * Touch and transform notices for whoever hosts the layers.
 */
interface LayerCallback {
    fun onTouchDown()
    fun onTouchUp()
    fun onTransformed()
    fun onReset()
}
