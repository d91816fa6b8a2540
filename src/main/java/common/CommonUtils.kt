/*
 * @JvmStatic wrappers let Java call the top-level trackEvent and clearContainers helpers, passing
 * the arguments through unchanged.
 */
package common

import android.os.Bundle
import android.view.ViewGroup
import util.clearContainers
import app.util.trackEvent as track

/** Static access to the shared event and ad-container helpers. */
object CommonUtils {
    @JvmStatic
    fun trackEvent(category: String, action: String, extra: Bundle?) = track(category, action, extra)

    @JvmStatic
    fun clearViews(containers: MutableList<out ViewGroup?>) = clearContainers(containers)
}
