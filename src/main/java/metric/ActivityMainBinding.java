/*
 * Holds one trace metric as a mutable object. It is filled through a Builder and through static
 * helpers that edit a metric in place. Subtraces nest metrics of this same type, forming a tree.
 */
package metric;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import proto.FeedCategory;

/**
 * A trace metric: name, start time and duration in microseconds, counters, subtraces, attributes
 * and sessions. Made with a Builder.
 */
public final class ActivityMainBinding {
    public String name;
    public long startTime;
    public long duration;
    /**
     * A LinkedHashMap keeps counters in first-insertion order.
     */
    public final Map<String, Long> counters = new LinkedHashMap<>();
    public final List<ActivityMainBinding> subtraces = new ArrayList<>();
    public final FeedCategory attributes = new FeedCategory();
    public final List<SessionRecord> sessions = new ArrayList<>();

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Appends to the given metric in call order.
     */
    public static void addSubtrace(ActivityMainBinding metric, ActivityMainBinding subtrace) {
        metric.subtraces.add(subtrace);
    }

    /**
     * Returns the live attributes object, not a copy, so writing to the returned map changes the
     * metric.
     */
    public static Map mutableAttributes(ActivityMainBinding metric) {
        return metric.attributes;
    }

    public static void addAllSessions(ActivityMainBinding metric, List<SessionRecord> sessions) {
        // Appends the sessions, keeping any already present, duplicates included.
        metric.sessions.addAll(sessions);
    }

    public static final class Builder {
        /**
         * build hands out this same instance, so setters called after build change a metric
         * already returned. A new Builder gives a new metric.
         */
        public ActivityMainBinding instance = new ActivityMainBinding();

        /** Kept for the message's copy-on-write contract; the instance is never shared. */
        public void copyOnWrite() {
        }

        public Builder setName(String name) {
            instance.name = name;
            return this;
        }

        public Builder setStartTime(long startTime) {
            instance.startTime = startTime;
            return this;
        }

        public Builder setDuration(long duration) {
            instance.duration = duration;
            return this;
        }

        public Builder putCounter(String key, long value) {
            // A repeated key replaces the earlier count and keeps its original place in the order.
            instance.counters.put(key, value);
            return this;
        }

        public ActivityMainBinding build() {
            return instance;
        }
    }
}
