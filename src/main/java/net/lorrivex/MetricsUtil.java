/*
 * Static helpers for traced HTTP calls. One finishes a request's metrics as failed, and two read
 * values from response headers.
 */
package net.lorrivex;

import net.metrics.RequestMetrics;

import org.apache.http.Header;
import org.apache.http.HttpResponse;

/** Helpers of the traced connections: failed requests and response headers. */
public final class MetricsUtil {

    private MetricsUtil() {
    }

    /** Marks the request as failed and finishes its metrics. */
    public static void recordFailure(RequestMetrics metrics) {
        // failed is set before build, so the finished metrics carry the failure.
        metrics.failed = true;
        metrics.build();
    }

    /** The Content-Length header as a number, or null when it is missing or not a number. */
    public static Long getContentLength(HttpResponse response) {
        // Apache header lookup ignores case, so the lower-case name finds Content-Length.
        Header header = response.getFirstHeader("content-length");
        if (header == null) {
            return null;
        }
        try {
            // "1024" gives 1024. "12kb", a null value or a number beyond Long's range throws
            // NumberFormatException and gives null.
            return Long.parseLong(header.getValue());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The Content-Type header, or null when it is missing. */
    public static String getContentType(HttpResponse response) {
        Header header = response.getFirstHeader("content-type");
        return header == null ? null : header.getValue();
    }
}
