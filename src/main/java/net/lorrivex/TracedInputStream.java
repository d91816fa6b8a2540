/*
 * Passes reads straight to the wrapped response stream and, on close, stamps the response
 * completion time from the timer and builds the request metrics.
 */
package net.lorrivex;

import com.google.firebase.perf.util.Timer;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

import net.metrics.RequestMetrics;

/** A response stream that finishes the request metrics when it is closed. */
public final class TracedInputStream extends FilterInputStream {
    public final RequestMetrics metrics;
    public final Timer timer;

    public TracedInputStream(InputStream in, RequestMetrics metrics, Timer timer) {
        super(in);
        this.metrics = metrics;
        this.timer = timer;
    }

    @Override
    public void close() throws IOException {
        this.metrics.setResponseCompletedTime(this.timer.b());
        this.metrics.build();
        // Runs only after the metrics are built, so an IOException from the wrapped stream cannot
        // stop them being recorded.
        super.close();
    }
}
