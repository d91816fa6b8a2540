package ud

import android.content.Context
import app.util.SpUtils

/** The user's answer to the privacy policy, as the privacy dialog's view model stored it. */
object PrivacyUtils {
    /** True once the user declined the policy ("privacy_policy_declined" in SpUtils). */
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun isDeclined(context: Context): Boolean = SpUtils.getBoolean("privacy_policy_declined", false)
}
