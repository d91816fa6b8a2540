package adlib

/**
 * Switches of the ad library. Logging follows the debug switch and stays off in release.
 */
object AdLibConfig {
    @JvmField
    var debug: Boolean = false

    val logEnabled: Boolean get() = debug

    val IS_DEBUG: Boolean get() = debug
}
