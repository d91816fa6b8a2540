/*
 * Abstract value type for one stored event, made of a numeric id, the transport context it belongs
 * to and the event itself. PersistedEvent is its concrete form.
 */
package app.events2;

import com.google.auto.value.AutoValue;

import transport.TransportContext;
import transport.TransportEvent;

@AutoValue
public abstract class EventRecord {
    public abstract long getId();

    public abstract TransportContext getTransportContext();

    public abstract TransportEvent getEvent();
}
