package net.transport;

/** Where finished network request metrics are sent. */
public final class MetricsTransport {
}
