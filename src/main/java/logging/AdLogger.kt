/*
 * Starts off; Java reads and writes it as a static field.
 */
package logging

/**
 * Switch for the ad SDKs' own logging.
 */
object AdLogger {
    @JvmField
    var enabled: Boolean = false
}
