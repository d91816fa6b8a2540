package remoteconfig

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import coroutine.Continuation2

class ResumeOnComplete<TResult>(
    val continuation: Continuation2<in Boolean>
) : OnCompleteListener<TResult> {

    override fun onComplete(task: Task<TResult>) {
        // The continuation receives only whether the task succeeded; a failure's exception and a
        // success's result are both dropped.
        continuation.resumeWith(task.isSuccessful)
    }
}
