/*
 * Exposes BackKeyListener.instance to Java callers as a named static field.
 */
package ui.ads

import android.content.DialogInterface
import app.coins.BackKeyListener

object KeyListeners {

    /** Swallows the back key so a dialog that must be answered stays open. */
    @JvmField
    val BLOCK_BACK: DialogInterface.OnKeyListener = BackKeyListener.instance
}
