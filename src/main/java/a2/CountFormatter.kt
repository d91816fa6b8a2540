/*
 * Reports how a topic subscription ended to logcat: a debug line on success, or a warning carrying
 * the task's exception on failure. Nothing else changes.
 */
package a2

import android.util.Log
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

/** Logs how a topic subscription ended. */
class CountFormatter : OnCompleteListener<Any?> {
    override fun onComplete(task: Task<Any?>) {
        if (task.isSuccessful) {
            Log.d("FirebaseMessaging", "Subscribed to topic")
        } else {
            Log.w("FirebaseMessaging", "Subscribe to topic failed", task.exception)
        }
    }
}
