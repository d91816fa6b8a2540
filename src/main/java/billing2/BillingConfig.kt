/*
 * Holds billing settings: a debug flag fixed at construction and three late-set values that the
 * setters must fill before anything reads them.
 */
package billing2

import android.app.Application
import kotlinx.coroutines.CoroutineScope

data class BillingConfig(val isDebug: Boolean = false) {

    /**
     * Reading any of these three before its setter runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var publicKey: String

    lateinit var application: Application

    lateinit var defaultScope: CoroutineScope

    fun setmPublicKey(key: String) {
        publicKey = key
    }

    fun setDispatcher(scope: CoroutineScope) {
        defaultScope = scope
    }

    fun setParentContext(context: Application) {
        application = context
    }

    /**
     * Reads all three lateinit properties, so it throws if any setter has not yet run.
     */
    override fun toString(): String =
        "BillingConfig(isDebug=$isDebug, publicKey='$publicKey', application=$application, defaultScope=$defaultScope)"
}
