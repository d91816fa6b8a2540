// Stand-in for Firebase Performance's trace counter (firebase-perf is not served): a name and a
// count. Only the members the app calls.
package com.google.firebase.perf.metrics;

import java.util.concurrent.atomic.AtomicLong;

public class Counter {
    /** The counter's name. */
    public final String a;
    private final AtomicLong count = new AtomicLong();

    public Counter(String name) {
        this.a = name;
    }

    /** The current count. */
    public long b() {
        return count.get();
    }
}
