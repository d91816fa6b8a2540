/*
 * Offers the on-device prediction call with a single task value. predict ignores all three of its
 * inputs.
 */
package inference

/**
 * Runs on-device models by task. No model is loaded in this app, so every prediction is null.
 */
object Inference {
    enum class Task {
        MTML_APP_EVENT_PREDICTION
    }

    /**
     * One label per feature row, or null when the task has no model.
     */
    fun predict(task: Task, features: Array<FloatArray>, texts: Array<String>): Array<String>? = null
}
