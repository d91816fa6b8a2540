/*
 * Runnable that, when run, shows the handler's current query info on the given activity.
 */
package ads2;

import android.app.Activity;

public final class ShowAdRunnable implements Runnable {
    public final BaseScarAdHandler handler;
    public final Activity activity;

    public ShowAdRunnable(BaseScarAdHandler handler, Activity activity) {
        this.handler = handler;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // queryInfo is read when run executes, not at construction, so it must be set by then.
        handler.queryInfo.show(activity);
    }
}
