/*
 * Wraps an Apache ResponseHandler so that, when a response arrives, it stamps the completion time
 * and status code, adds the content length and type found by MetricsUtil, and builds the metrics.
 * Only then does it pass the response to the wrapped handler. Because the metrics are built first,
 * the delegate's processing time is excluded, and an exception from the delegate does not change
 * them.
 */
package net.lorrivex;

import com.google.firebase.perf.util.Timer;

import java.io.IOException;

import net.metrics.RequestMetrics;

import org.apache.http.HttpResponse;
import org.apache.http.client.ResponseHandler;

public final class TracedResponseHandler<T> implements ResponseHandler<T> {
    public final ResponseHandler<? extends T> delegate;
    public final Timer timer;
    public final RequestMetrics metrics;

    public TracedResponseHandler(ResponseHandler<? extends T> delegate, Timer timer, RequestMetrics metrics) {
        this.delegate = delegate;
        this.timer = timer;
        this.metrics = metrics;
    }

    @Override
    public final T handleResponse(HttpResponse response) throws IOException {
        this.metrics.setResponseCompletedTime(this.timer.b());
        this.metrics.setResponseCode(response.getStatusLine().getStatusCode());
        Long contentLength;
        // A missing length or type leaves that field unset.
        if ((contentLength = MetricsUtil.getContentLength(response)) != null) {
            this.metrics.setContentLength(contentLength);
        }

        String contentType;
        if ((contentType = MetricsUtil.getContentType(response)) != null) {
            this.metrics.setContentType(contentType);
        }

        this.metrics.build();
        return this.delegate.handleResponse(response);
    }
}
