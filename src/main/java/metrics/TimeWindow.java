/*
 * Immutable once built; start and end are stored exactly as given.
 */
package metrics;

/** A span of time from start to end, both in milliseconds. */
public final class TimeWindow {
    public final long start;
    public final long end;

    public TimeWindow(long start, long end) {
        this.start = start;
        this.end = end;
    }
}
