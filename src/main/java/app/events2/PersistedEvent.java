/*
 * Concrete immutable EventRecord. It rejects a null context or event at construction, and it
 * compares by id, context and event against any EventRecord.
 */
package app.events2;

import transport.TransportContext;
import transport.TransportEvent;

public final class PersistedEvent extends EventRecord {
    public final long id;
    public final TransportContext transportContext;
    public final TransportEvent event;

    /**
     * The context is checked before the event, so when both are null the exception message names
     * transportContext.
     */
    public PersistedEvent(long id, TransportContext transportContext, TransportEvent event) {
        this.id = id;
        if (transportContext != null) {
            this.transportContext = transportContext;
            if (event != null) {
                this.event = event;
                return;
            }
            throw new NullPointerException("Null event");
        }
        throw new NullPointerException("Null transportContext");
    }

    @Override
    public long getId() {
        return this.id;
    }

    @Override
    public TransportContext getTransportContext() {
        return this.transportContext;
    }

    @Override
    public TransportEvent getEvent() {
        return this.event;
    }

    @Override
    public String toString() {
        return "PersistedEvent{id=" + this.id + ", transportContext=" + this.transportContext + ", event=" + this.event + "}";
    }

    /**
     * Reads the other record through its getters, so any EventRecord with an equal id, context and
     * event counts as equal to this one.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof EventRecord)) {
            return false;
        }
        EventRecord persistedEvent = (EventRecord) obj;
        if (this.id != persistedEvent.getId() || !this.transportContext.equals(persistedEvent.getTransportContext()) || !this.event.equals(persistedEvent.getEvent())) {
            return false;
        }
        return true;
    }

    /**
     * The id is folded to an int by XORing its two halves. Each step then multiplies by 1000003
     * and XORs in the next field's hash. Context and event need no null checks here because the
     * constructor refuses null for both.
     */
    @Override
    public int hashCode() {
        long j = this.id;
        return ((((1000003 ^ ((int) ((j >>> 32) ^ j))) * 1000003) ^ this.transportContext.hashCode()) * 1000003) ^ this.event.hashCode();
    }
}
