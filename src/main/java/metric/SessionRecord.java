package metric;

/** One performance session a metric was taken in. */
public final class SessionRecord {
}
