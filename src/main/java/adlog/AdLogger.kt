/*
 * The single sink for ad library events: an event name plus its parameter bundle.
 */
package adlog

import android.os.Bundle

/**
 * Receives the ad library's own events (no cache, no MAX cache) for the analytics.
 */
interface AdLogger {
    fun log(event: String, bundle: Bundle)
}
