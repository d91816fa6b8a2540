// Stand-in for Firebase Performance's Timer (firebase-perf is not served): a start time in
// microseconds and the time passed since it. Only the members the app calls.
package com.google.firebase.perf.util;

import java.util.concurrent.TimeUnit;

public class Timer {
    /** Wall-clock start time in microseconds. */
    public long a;
    private long startNanos;

    public Timer() {
        d();
    }

    /** Microseconds passed since the start. */
    public long b() {
        return TimeUnit.NANOSECONDS.toMicros(System.nanoTime() - startNanos);
    }

    /** Microseconds from this timer's start to end's start. */
    public long c(Timer end) {
        return TimeUnit.NANOSECONDS.toMicros(end.startNanos - startNanos);
    }

    /** Restarts the timer now. */
    public void d() {
        a = TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis());
        startNanos = System.nanoTime();
    }
}
