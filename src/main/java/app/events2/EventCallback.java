/*
 * Contract for flushing, scheduling and exposing client metrics. scheduleEvent takes a millisecond
 * value, a reason for a dropped event and a tag.
 */
package app.events2;

import metrics.ClientMetrics;
import metrics.LogEventDropped;

public interface EventCallback {
    void flush();

    void scheduleEvent(long ms, LogEventDropped.Reason event, String tag);

    ClientMetrics getEventStore();
}
