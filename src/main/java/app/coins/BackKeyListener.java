/*
 * Key listener for dialogs that holds no state, so the one shared instance can be attached to any
 * number of dialogs.
 */
package app.coins;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class BackKeyListener implements DialogInterface.OnKeyListener {
    public static final BackKeyListener instance = new BackKeyListener();

    public BackKeyListener() {
    }

    // Consumes the back key so the dialog stays open
    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        // Any other key returns false and is left to the dialog's normal handling.
        if (keyCode != 4) {
            return false;
        }
        return true;
    }
}
