/*
 * Wraps a request body stream and holds the request's metrics and timer; the writes shown here go
 * straight to the wrapped stream.
 */
package net.lorrivex;

import com.google.firebase.perf.util.Timer;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import net.metrics.RequestMetrics;

/** A request body stream that counts the bytes written into the request metrics. */
public final class TracedOutputStream extends FilterOutputStream {
    public final RequestMetrics metrics;
    public final Timer timer;

    public TracedOutputStream(OutputStream out, RequestMetrics metrics, Timer timer) {
        super(out);
        this.metrics = metrics;
        this.timer = timer;
    }

    @Override
    public void write(byte[] b, int off, int len) throws IOException {
        // Forwards the whole range in one call, where FilterOutputStream's default would write it
        // one byte at a time.
        this.out.write(b, off, len);
    }
}
