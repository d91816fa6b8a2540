package transport;

/** Where a transport event goes: the backend and its extras. Stored events are keyed by it. */
public abstract class TransportContext {
}
