package net.lorrivex;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.google.firebase.perf.util.Timer;

import java.io.IOException;

import net.http.CallResponse;
import net.http.HttpCall;
import net.http.HttpCallImpl;
import net.http.HttpCallback;
import net.http.HttpRequest;
import net.http.RequestUrl;
import net.metrics.RequestMetrics;
import net.transport.MetricsTransport;

/**
 * Wraps an HttpCallback and reports one request's metrics when the call fails or responds. Each
 * instance creates its own RequestMetrics, so one callback serves one call.
 */
public final class TracedCallback implements HttpCallback {
    public final HttpCallback delegate;
    public final RequestMetrics metrics;
    public final Timer timer;
    public final long startTimeMicros;

    public TracedCallback(HttpCallback delegate, MetricsTransport transport, Timer timer, long startTimeMicros) {
        this.delegate = delegate;
        this.metrics = new RequestMetrics(transport);
        this.startTimeMicros = startTimeMicros;
        this.timer = timer;
    }

    @Override
    public final void onFailure(HttpCall call, IOException e) {
        HttpRequest request;
        // The call must be an HttpCallImpl, or the cast throws. A missing request, URL or method
        // leaves that field unset.
        if ((request = ((HttpCallImpl) call).request) != null) {
            RequestUrl url;
            if ((url = request.url) != null) {
                this.metrics.setUrl(url.toUrl().toString());
            }

            String method;
            if ((method = request.method) != null) {
                this.metrics.setHttpMethod(method);
            }
        }

        // On failure nothing else has recorded a start time, so the time passed to the constructor
        // is used.
        this.metrics.setRequestStartTime(this.startTimeMicros);
        this.metrics.setResponseCompletedTime(this.timer.b());
        MetricsUtil.recordFailure(this.metrics);
        this.delegate.onFailure(call, e);
    }

    @Override
    public final void onResponse(HttpCall call, CallResponse response) throws IOException {
        // The completion time is taken before the delegate runs, so its handling time is not
        // counted.
        long responseCompletedTime = this.timer.b();
        FirebasePerfOkHttpClient.a(response, this.metrics, this.startTimeMicros, responseCompletedTime);
        this.delegate.onResponse(call, response);
    }
}
