/*
 * The only content is the single drop reason value.
 */
package metrics;

/** An event the log dropped, with why. */
public final class LogEventDropped {

    /** Why an event was dropped. */
    public enum Reason {
        MAX_RETRIES_REACHED
    }
}
