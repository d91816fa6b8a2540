package extensions

import app.util.SpUtils

/** True until the user accepted the privacy policy ("privacy_policy_accepted" in SpUtils). */
fun privacyUnaccepted(): Boolean = !SpUtils.getBoolean("privacy_policy_accepted", false)

/** Runs a subscribe step, such as the push topic subscription, which itself skips when done. */
fun (() -> Unit).subscribeIfNeeded() = invoke()
