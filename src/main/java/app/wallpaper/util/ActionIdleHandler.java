/*
 * Wraps an action so it runs when the thread's message queue has no pending messages, acting as a
 * one-shot idle callback.
 */
package app.wallpaper.util;

import android.os.MessageQueue;

import app.callbacks.Action;
import app.checks.NullChecks;

public final class ActionIdleHandler implements MessageQueue.IdleHandler {
    public final Action action;

    public ActionIdleHandler(Action action) {
        this.action = action;
    }

    @Override
    public final boolean queueIdle() {
        Action action = this.action;
        // A null action fails here, before invoke is reached.
        NullChecks.checkParameterNotNull(action, "$action");
        action.invoke();
        // false removes the handler after a single run
        return false;
    }
}
