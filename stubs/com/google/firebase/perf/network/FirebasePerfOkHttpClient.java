// Stand-in for Firebase Performance's OkHttp instrumentation (firebase-perf is not served). Only
// the members the app calls: it fills the request metrics from a response.
package com.google.firebase.perf.network;

import java.io.IOException;

import net.metrics.RequestMetrics;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class FirebasePerfOkHttpClient {

    /** Records request and response of response into metrics, with its start and end times. */
    public static void a(Response response, RequestMetrics metrics, long startTimeMicros, long responseCompletedTimeMicros) throws IOException {
        Request request = response.request();
        if (request == null) {
            return;
        }
        metrics.setUrl(request.url().url().toString());
        metrics.setHttpMethod(request.method());
        ResponseBody body = response.body();
        if (body != null) {
            long contentLength = body.contentLength();
            if (contentLength != -1) {
                metrics.setContentLength(contentLength);
            }
            if (body.contentType() != null) {
                metrics.setContentType(body.contentType().toString());
            }
        }
        metrics.setResponseCode(response.code());
        metrics.setRequestStartTime(startTimeMicros);
        metrics.setResponseCompletedTime(responseCompletedTimeMicros);
        metrics.build();
    }
}
