/*
 * Holds no state and never looks at the message, so installing it changes no message handling.
 */
package ta

import android.os.Handler
import android.os.Message

/**
 * Put on ActivityThread's handler on systems before API 26. It takes no message itself, so the
 * handler goes on handling each one as usual.
 */
class ActivityThreadCallback : Handler.Callback {
    override fun handleMessage(msg: Message): Boolean = false
}
