/*
 * Wraps an HttpURLConnection, forwarding its calls while filling a RequestMetrics with the URL,
 * request start, method, response code, content type and length, and completion time. Streams from
 * the connection are returned wrapped in TracedInputStream or TracedOutputStream with the same
 * metrics and timer, so reading or writing carries the recording further. When an IOException
 * comes from the connection call inside a try, the code stamps the completion time, records a
 * failure through MetricsUtil and rethrows the exception unchanged. The -1 sentinels make the
 * request start and response start stamps happen at most once per instance, whichever accessor
 * runs first.
 */
package net.lorrivex;

import android.os.Build;

import com.google.firebase.perf.util.Timer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.security.Permission;

import net.logging.PerfLogger;
import net.metrics.RequestMetrics;

public final class TracedHttpConnection {
    /**
     * Shared by all instances. It is used only when getErrorStream cannot read the response code.
     */
    public static final PerfLogger logger = PerfLogger.getInstance();
    public final HttpURLConnection connection;
    public final RequestMetrics metrics;
    public final Timer timer;
    // -1 means the time has not been recorded yet
    public long requestStartTime = -1L;
    /**
     * This is set by the first getResponseCode or getResponseMessage call.
     */
    public long responseStartTime = -1L;

    public TracedHttpConnection(HttpURLConnection connection, Timer timer, RequestMetrics metrics) {
        this.connection = connection;
        this.metrics = metrics;
        this.timer = timer;
        // The URL is recorded at construction, before any request is made.
        metrics.setUrl(connection.getURL().toString());
    }

    public final void connect() throws IOException {
        // Only the first call stamps the start. timer.d() runs before timer.a is read and stored
        // as the request start.
        if (this.requestStartTime == -1L) {
            this.timer.d();
            this.requestStartTime = this.timer.a;
            this.metrics.setRequestStartTime(this.requestStartTime);
        }

        try {
            this.connection.connect();
        } catch (IOException e) {
            this.metrics.setResponseCompletedTime(this.timer.b());
            MetricsUtil.recordFailure(this.metrics);
            throw e;
        }
    }

    public final void disconnect() {
        // Disconnect stamps the completion time and builds the metrics before closing the
        // connection, and it never records a failure.
        this.metrics.setResponseCompletedTime(this.timer.b());
        this.metrics.build();
        this.connection.disconnect();
    }

    @Override
    public final boolean equals(Object other) {
        // Equality, hashCode and toString all delegate to the wrapped connection.
        return this.connection.equals(other);
    }

    public final Object getContent() throws IOException {
        this.recordRequestMethod();
        // The response code is read outside the try below, so an IOException from it propagates
        // without the failure recording.
        this.metrics.setResponseCode(this.connection.getResponseCode());
        Object content;
        try {
            content = this.connection.getContent();
        } catch (IOException e) {
            this.metrics.setResponseCompletedTime(this.timer.b());
            MetricsUtil.recordFailure(this.metrics);
            throw e;
        }

        // Stream content is wrapped so the traced stream can finish the metrics. Any other object
        // counts as the complete response, so its length and completion time are stamped and the
        // metrics built right away.
        if (content instanceof InputStream) {
            this.metrics.setContentType(this.connection.getContentType());
            content = new TracedInputStream((InputStream) content, this.metrics, this.timer);
        } else {
            this.metrics.setContentType(this.connection.getContentType());
            this.metrics.setContentLength(this.connection.getContentLength());
            this.metrics.setResponseCompletedTime(this.timer.b());
            this.metrics.build();
        }

        return content;
    }

    /**
     * This follows the same flow as getContent, but passes the preferred content classes on to the
     * connection.
     */
    public final Object getContentWithTypes(Class[] classes) throws IOException {
        this.recordRequestMethod();
        this.metrics.setResponseCode(this.connection.getResponseCode());

        Object content;
        try {
            content = this.connection.getContent(classes);
        } catch (IOException e) {
            this.metrics.setResponseCompletedTime(this.timer.b());
            MetricsUtil.recordFailure(this.metrics);
            throw e;
        }

        if (content instanceof InputStream) {
            this.metrics.setContentType(this.connection.getContentType());
            content = new TracedInputStream((InputStream) content, this.metrics, this.timer);
        } else {
            this.metrics.setContentType(this.connection.getContentType());
            this.metrics.setContentLength(this.connection.getContentLength());
            this.metrics.setResponseCompletedTime(this.timer.b());
            this.metrics.build();
        }

        return content;
    }

    public final boolean doesOutput() {
        return this.connection.getDoOutput();
    }

    /**
     * On devices below that level this returns 0 rather than falling back to the int-valued
     * length.
     */
    public final long getContentLength() {
        this.recordRequestMethod();
        // getContentLengthLong is only available from API 24
        return Build.VERSION.SDK_INT >= 24 ? this.connection.getContentLengthLong() : 0L;
    }

    public final InputStream getErrorStream() {
        this.recordRequestMethod();

        try {
            // A failure to read the code is only logged, so the error stream can still be
            // returned.
            this.metrics.setResponseCode(this.connection.getResponseCode());
        } catch (IOException e) {
            logger.log("IOException thrown trying to obtain the response code");
        }

        InputStream errorStream;
        // A null error stream is returned as null, without a wrapper.
        if ((errorStream = this.connection.getErrorStream()) != null) {
            errorStream = new TracedInputStream(errorStream, this.metrics, this.timer);
        }

        return errorStream;
    }

    public final long getHeaderFieldLong(String name, long defaultValue) {
        this.recordRequestMethod();
        // Below API 24 this returns 0, not the caller's default value.
        return Build.VERSION.SDK_INT >= 24 ? this.connection.getHeaderFieldLong(name, defaultValue) : 0L;
    }

    public final InputStream getInputStream() throws IOException {
        this.recordRequestMethod();
        this.metrics.setResponseCode(this.connection.getResponseCode());
        // The code and content type are read before the try, so an IOException from either skips
        // the failure recording.
        this.metrics.setContentType(this.connection.getContentType());

        try {
            InputStream inputStream = this.connection.getInputStream();
            return new TracedInputStream(inputStream, this.metrics, this.timer);
        } catch (IOException e) {
            this.metrics.setResponseCompletedTime(this.timer.b());
            MetricsUtil.recordFailure(this.metrics);
            throw e;
        }
    }

    /**
     * This does not call recordRequestMethod, so opening the output stream alone does not stamp
     * the request start.
     */
    public final OutputStream getOutputStream() throws IOException {
        try {
            return new TracedOutputStream(this.connection.getOutputStream(), this.metrics, this.timer);
        } catch (IOException e) {
            this.metrics.setResponseCompletedTime(this.timer.b());
            MetricsUtil.recordFailure(this.metrics);
            throw e;
        }
    }

    public final Permission getPermission() throws IOException {
        try {
            return this.connection.getPermission();
        } catch (IOException e) {
            this.metrics.setResponseCompletedTime(this.timer.b());
            MetricsUtil.recordFailure(this.metrics);
            throw e;
        }
    }

    public final String getRequestMethod() {
        return this.connection.getRequestMethod();
    }

    public final int getResponseCode() throws IOException {
        this.recordRequestMethod();
        // The response-initiated time is stamped once, before the code is fetched, and marks the
        // first time a caller asked for the response.
        if (this.responseStartTime == -1L) {
            this.responseStartTime = this.timer.b();
            this.metrics.setResponseInitiatedTime(this.responseStartTime);
        }

        int responseCode;
        try {
            responseCode = this.connection.getResponseCode();
        } catch (IOException e) {
            this.metrics.setResponseCompletedTime(this.timer.b());
            MetricsUtil.recordFailure(this.metrics);
            throw e;
        }

        this.metrics.setResponseCode(responseCode);
        return responseCode;
    }

    public final String getResponseMessage() throws IOException {
        this.recordRequestMethod();
        if (this.responseStartTime == -1L) {
            this.responseStartTime = this.timer.b();
            this.metrics.setResponseInitiatedTime(this.responseStartTime);
        }

        String responseMessage;
        try {
            responseMessage = this.connection.getResponseMessage();
            // The code is read after the message and is recorded only if both calls succeed.
            this.metrics.setResponseCode(this.connection.getResponseCode());
            return responseMessage;
        } catch (IOException e) {
            this.metrics.setResponseCompletedTime(this.timer.b());
            MetricsUtil.recordFailure(this.metrics);
            throw e;
        }
    }

    /**
     * Most accessors call this first. It stamps the request start if nothing has yet, then sets
     * the method again on every call.
     */
    public final void recordRequestMethod() {
        if (this.requestStartTime == -1L) {
            this.timer.d();
            this.requestStartTime = this.timer.a;
            this.metrics.setRequestStartTime(this.requestStartTime);
        }

        // Without an explicit method, a connection with output counts as POST
        String requestMethod;
        if ((requestMethod = this.getRequestMethod()) != null) {
            this.metrics.setHttpMethod(requestMethod);
        } else if (this.doesOutput()) {
            this.metrics.setHttpMethod("POST");
        } else {
            this.metrics.setHttpMethod("GET");
        }
    }

    @Override
    public final int hashCode() {
        return this.connection.hashCode();
    }

    @Override
    public final String toString() {
        return this.connection.toString();
    }
}
