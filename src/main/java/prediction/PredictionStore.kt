/*
 * Map writes are thread-safe, and a later save for the same path replaces the earlier label.
 */
package prediction

import java.util.concurrent.ConcurrentHashMap

/**
 * The last predicted label of each view path, kept for the process.
 */
object PredictionStore {
    private val predictions = ConcurrentHashMap<String, String>()

    fun save(pathId: String, prediction: String) {
        predictions[pathId] = prediction
    }
}
