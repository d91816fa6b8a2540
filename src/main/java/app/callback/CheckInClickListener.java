/*
 * Routes many bound views' clicks into one callback. Each listener instance carries a fixed source
 * id, so the binding can tell which view was tapped.
 */
package app.callback;

import android.view.View;

/**
 * Click listener of the data binding layouts: a click is handed back to the binding that created
 * it, with the source id that tells the bound views apart.
 */
public final class CheckInClickListener implements View.OnClickListener {
    final ClickCallback mListener;
    final int mSourceId;

    public CheckInClickListener(ClickCallback listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View callbackArg_0) {
        // The callback switches on sourceId, and the clicked view is passed along unchanged.
        mListener._internalCallbackOnClick(mSourceId, callbackArg_0);
    }

    public interface ClickCallback {
        void _internalCallbackOnClick(int sourceId, View callbackArg_0);
    }
}
