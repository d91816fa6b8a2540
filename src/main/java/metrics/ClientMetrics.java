package metrics;

/** Metrics the client keeps about its own event logging. */
public final class ClientMetrics {
}
