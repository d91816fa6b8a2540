/*
 * Stores three untyped arguments and a taskKind, and run() casts them for one call. Kinds 0 and 1
 * forward straight to static methods. Every other kind builds a metric from the gauge value and
 * hands it, with the app state, to the transport.
 */
package app.runnable;

import com.chartboost.sdk.impl.c3_2;
import com.chartboost.sdk.impl.h7_2;
import com.chartboost.sdk.impl.i7_2;
import com.chartboost.sdk.impl.o0_2;

import java.util.Objects;

import w7.i_2;

public final class ForwardRunnable implements Runnable{

    public final int taskKind;
    public final Object first;
    public final Object second;
    public final Object third;

    public ForwardRunnable(Object first, Object second, Object third, int taskKind) {
        this.taskKind = taskKind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        switch(taskKind) {
            case 0:
                c3_2.a((c3_2) first, (h7_2) second, (i7_2) third);
                return;
            case 1:
                com.chartboost.sdk.impl.y_2.a((com.chartboost.sdk.internal.Model.a_2) first, (com.chartboost.sdk.impl.y_2) second, (o0_2) third);
                return;
            default:
                // The builder from i_2.F() has o() called on it, and its b field is filled from
                // gaugeMetric by i_2.A. The builder itself, not a finished message, then goes to
                // transport.f with appState.
                u7.d_2 transport = (u7.d_2) first;
                w7.g_2 gaugeMetric = (w7.g_2) second;
                w7.d_2 appState = (w7.d_2) third;
                o7.a_2 logger = u7.d_2.r;
                Objects.requireNonNull(transport);
                i_2.a_2 metricBuilder = i_2.F();
                metricBuilder.o();
                i_2.A(metricBuilder.b, gaugeMetric);
                transport.f(metricBuilder, appState);
                return;
        }
    }
}
