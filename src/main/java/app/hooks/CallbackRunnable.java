package app.hooks;

import com.facebook.GraphRequest;

/**
 * Start and end times are stored but not passed to the callback.
 */
public final class CallbackRunnable implements Runnable {
    public final GraphRequest.b_2 callback;
    public final long startTime;
    public final long endTime;

    public CallbackRunnable(GraphRequest.b_2 callback, long startTime, long endTime) {
        this.callback = callback;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override  // java.lang.Runnable
    public final void run() {
        ((GraphRequest.f_2) callback).a();
    }
}
