/*
 * Delivers one stored progress report when run: it casts the callback to OnProgressCallback and
 * passes both stored longs, so a callback lacking that interface throws ClassCastException.
 */
package app.hooks;

import com.facebook.GraphRequest;

/**
 * Hands the progress (current and maximum) to the callback.
 */
public final class CallbackRunnable implements Runnable {
    public final GraphRequest.Callback callback;
    public final long startTime;
    public final long endTime;

    public CallbackRunnable(GraphRequest.Callback callback, long startTime, long endTime) {
        this.callback = callback;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override  // java.lang.Runnable
    public final void run() {
        ((GraphRequest.OnProgressCallback) callback).onProgress(startTime, endTime);
    }
}
