/*
 * Resumes a coroutine with the task's isSuccessful, so a failed or cancelled task gives false
 * rather than an exception.
 */
package remoteconfig

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class ResumeOnComplete<TResult>(
    val continuation: Continuation<in Boolean>
) : OnCompleteListener<TResult> {

    override fun onComplete(task: Task<TResult>) {
        continuation.resume(task.isSuccessful)
    }
}
