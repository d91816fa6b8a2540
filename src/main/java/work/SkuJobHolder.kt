/*
 * A process-wide Job slot; assigning a new Job never cancels the previous one by itself.
 */
package work

import kotlinx.coroutines.Job

/**
 * The running collection of SKU details; a new SKU list cancels it and starts another.
 */
object SkuJobHolder {
    var job: Job? = null
}
