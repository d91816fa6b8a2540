/*
 * Holds a session id and a static record that writes one debug log line per predicted event, such
 * as "purchase <- Buy (3.0, 2.0, 1.0)".
 */
package prediction

import android.util.Log

/**
 * Predicts app events from tapped views within one session.
 */
class Predictor(val sessionId: String) {
    companion object {
        /**
         * Records a predicted event with the button text and features it came from.
         */
        fun record(label: String, buttonText: String, features: FloatArray) {
            Log.d("Predictor", "$label <- $buttonText (${features.joinToString()})")
        }
    }
}
