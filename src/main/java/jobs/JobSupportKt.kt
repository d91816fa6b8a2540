@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package jobs

import kotlinx.coroutines.unboxState

/** The job states of kotlinx.coroutines that callers of its job internals compare against. */
object JobSupportKt {

    /** Returned by makeCompletingOnce while the job waits for its children. */
    @JvmField
    val COMPLETING_WAITING_CHILDREN: Any = kotlinx.coroutines.COMPLETING_WAITING_CHILDREN

    /** The value a job state stands for, unboxed from its incomplete-state box. */
    @JvmStatic
    fun unboxState(state: Any?): Any? = state.unboxState()
}
