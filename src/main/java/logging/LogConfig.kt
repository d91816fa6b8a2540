/*
 * debug reads isEnabled, so the two always agree.
 */
package logging

/**
 * Switch for the billing logs; off unless a debug build turns it on.
 */
object LogConfig {

    var isEnabled: Boolean = false

    val debug: Boolean
        get() = isEnabled
}
