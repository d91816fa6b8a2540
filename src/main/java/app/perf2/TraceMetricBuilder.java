/*
 * Turns a Firebase Performance Trace into an ActivityMainBinding message by copying its name
 * (d_5), start time (k.a), duration (k.c(l)), counters, attributes and sessions into one builder,
 * then building it. Subtraces are converted by recursing with a new TraceMetricBuilder for each
 * child, so the message mirrors the trace tree.
 */
package app.perf2;

import androidx.annotation.NonNull;

import com.google.firebase.perf.metrics.Counter;
import com.google.firebase.perf.metrics.Trace;
import com.google.firebase.perf.session.PerfSession;

import proto.FeedCategory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import metric.ActivityMainBinding;
import metric.SessionRecord;

public final class TraceMetricBuilder {
    public final Trace trace;

    public TraceMetricBuilder(@NonNull Trace trace) {
        this.trace = trace;
    }

    public final ActivityMainBinding buildMetric() {
        ActivityMainBinding.Builder builder = ActivityMainBinding.newBuilder();
        Trace trace = this.trace;
        builder.setName(trace.d_5);
        builder.setStartTime(trace.k.a);
        Trace trace_ = this.trace;
        builder.setDuration(trace_.k.c(trace_.l));
        for (Counter count : this.trace.e.values()) {
            builder.putCounter(count.a, count.b());
        }
        ArrayList<Trace> subtraces = this.trace.h;
        if (!subtraces.isEmpty()) {
            for (Trace subtrace : subtraces) {
                ActivityMainBinding subtraceMetric = new TraceMetricBuilder(subtrace).buildMetric();
                // Every direct write to builder.instance comes after copyOnWrite, the
                // protobuf-lite step that gives the builder its own unshared instance; skipping it
                // could alter a message already returned by build().
                builder.copyOnWrite();
                ActivityMainBinding.addSubtrace(builder.instance, subtraceMetric);
            }
        }
        Map<String, String> attributes = this.trace.getAttributes();
        builder.copyOnWrite();
        ((FeedCategory) ActivityMainBinding.mutableAttributes(builder.instance)).putAll(attributes);
        Trace current = this.trace;
        List unmodifiableList = null;
        // The session list is copied under its own lock, with nulls dropped and the copy wrapped
        // read-only, so the conversion below works on a stable snapshot outside the lock.
        synchronized (current.g) {
            ArrayList<PerfSession> validSessions = new ArrayList<>();
            for (PerfSession session : current.g) {
                if (session != null) {
                    validSessions.add(session);
                }
            }
            unmodifiableList = Collections.unmodifiableList(validSessions);
        }
        SessionRecord[] sessionRecords = PerfSession.c(unmodifiableList);
        // A null array from PerfSession.c leaves the message without sessions.
        if (sessionRecords != null) {
            List asList = Arrays.asList(sessionRecords);
            builder.copyOnWrite();
            ActivityMainBinding.addAllSessions(builder.instance, asList);
        }
        return builder.build();
    }

}
