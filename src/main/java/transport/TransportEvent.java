package transport;

/** One event handed to the transport, stored until it is sent. */
public abstract class TransportEvent {
}
