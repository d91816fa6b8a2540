/*
 * Collects one request's facts through plain setters that can be called in any order; nothing is
 * checked or derived, and build() only flags the object as finished and returns the same instance.
 */
package net.metrics;

import net.transport.MetricsTransport;

/**
 * Metrics of one network request: URL, method, times in microseconds, response code, content
 * type and length. build() finishes them for the transport.
 */
public final class RequestMetrics {
    public final MetricsTransport transport;
    public String url;
    public String httpMethod;
    public long requestStartTime;
    public long responseInitiatedTime;
    public long responseCompletedTime;
    /**
     * Stays 0, as contentLength does, until its setter runs, so an unset value looks like a real
     * zero.
     */
    public int responseCode;
    public long contentLength;
    public String contentType;
    public boolean failed;
    /**
     * Turned true by build() and never reset in this class.
     */
    public boolean built;

    public RequestMetrics(MetricsTransport transport) {
        this.transport = transport;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setHttpMethod(String httpMethod) {
        this.httpMethod = httpMethod;
    }

    public void setRequestStartTime(long requestStartTime) {
        this.requestStartTime = requestStartTime;
    }

    public void setResponseInitiatedTime(long responseInitiatedTime) {
        this.responseInitiatedTime = responseInitiatedTime;
    }

    public void setResponseCompletedTime(long responseCompletedTime) {
        this.responseCompletedTime = responseCompletedTime;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public void setContentLength(long contentLength) {
        this.contentLength = contentLength;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    /**
     * Repeat calls only set built again; returning this allows chaining after the setters.
     */
    public RequestMetrics build() {
        this.built = true;
        return this;
    }
}
