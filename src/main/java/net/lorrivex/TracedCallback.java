/*
 * Wraps an OkHttp callback so each asynchronous call records network metrics before the wrapped
 * callback sees the outcome. The constructor creates a fresh RequestMetrics bound to the given
 * transport. On failure, the metrics get the request's URL and method, the caller-supplied start
 * time and a completion time from the timer, and are then recorded through
 * MetricsUtil.recordFailure. On success, the response, metrics, start time and completion time go
 * to FirebasePerfOkHttpClient.a. In both paths the delegate runs last.
 */
package net.lorrivex;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.google.firebase.perf.util.Timer;

import java.io.IOException;

import net.metrics.RequestMetrics;
import net.transport.MetricsTransport;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

public final class TracedCallback implements Callback {
    public final Callback delegate;
    public final RequestMetrics metrics;
    public final Timer timer;
    /**
     * This is the start time supplied by the caller, and both paths report it as the request start
     * time.
     */
    public final long startTimeMicros;

    public TracedCallback(Callback delegate, MetricsTransport transport, Timer timer, long startTimeMicros) {
        this.delegate = delegate;
        this.metrics = new RequestMetrics(transport);
        this.startTimeMicros = startTimeMicros;
        this.timer = timer;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        Request request;
        // A missing request, URL or method leaves that field unset.
        if ((request = call.request()) != null) {
            HttpUrl url;
            if ((url = request.url()) != null) {
                this.metrics.setUrl(url.url().toString());
            }

            String method;
            if ((method = request.method()) != null) {
                this.metrics.setHttpMethod(method);
            }
        }

        this.metrics.setRequestStartTime(this.startTimeMicros);
        // The completion time is read at callback time, so it covers the whole call up to the
        // failure.
        this.metrics.setResponseCompletedTime(this.timer.b());
        MetricsUtil.recordFailure(this.metrics);
        this.delegate.onFailure(call, e);
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        // The timer is read before any response handling, so the completion time excludes the
        // delegate's work.
        long responseCompletedTime = this.timer.b();
        FirebasePerfOkHttpClient.a(response, this.metrics, this.startTimeMicros, responseCompletedTime);
        this.delegate.onResponse(call, response);
    }
}
