/*
 * A single shared cancel listener whose onCancel only reads LuckyAwardDialog's companion object
 * and takes no other action.
 */
package lucky;

import android.content.DialogInterface;

public final class CancelListener implements DialogInterface.OnCancelListener {
    public static final CancelListener INSTANCE = new CancelListener();

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        LuckyAwardDialog.Companion companion = LuckyAwardDialog.Companion;
    }
}
