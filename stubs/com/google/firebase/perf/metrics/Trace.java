// Stand-in for Firebase Performance's Trace (firebase-perf is not served): name, start and end
// timers, counters, subtraces, sessions and attributes. Only the members the app calls; nothing
// is sent anywhere.
package com.google.firebase.perf.metrics;

import com.google.firebase.perf.session.PerfSession;
import com.google.firebase.perf.util.Timer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Trace {
    /** The trace name. */
    public final String d_5;
    /** Counters by name. */
    public final Map<String, Counter> e = new ConcurrentHashMap<>();
    /** Sessions the trace ran in; lock on it to read. */
    public final List<PerfSession> g = new ArrayList<>();
    /** Subtraces. */
    public final ArrayList<Trace> h = new ArrayList<>();
    /** Start timer. */
    public Timer k;
    /** End timer. */
    public Timer l;
    private final Map<String, String> attributes = new ConcurrentHashMap<>();

    public Trace(String name) {
        this.d_5 = name;
    }

    public Map<String, String> getAttributes() {
        return new HashMap<>(attributes);
    }
}
