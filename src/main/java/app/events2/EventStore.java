/*
 * Worker-thread contract for keeping events per transport context. Events are persisted, loaded,
 * deleted or marked as failed, and each context also stores a next call time. persistEvent may
 * return null. The store is Closeable, so its owner closes it when done.
 */
package app.events2;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import java.io.Closeable;

import transport.TransportContext;
import transport.TransportEvent;

@WorkerThread
public interface EventStore extends Closeable {
    int getEventCount();

    Iterable<EventRecord> loadEvents(TransportContext transportContext);

    long getNextCallTime(TransportContext transportContext);

    Iterable<TransportContext> getTransportContexts();

    @Nullable
    EventRecord persistEvent(TransportContext transportContext, TransportEvent event);

    void deleteEvents(Iterable<EventRecord> records);

    void recordFailure(Iterable<EventRecord> records);

    void recordNextCallTime(TransportContext transportContext, long nextCallTimeInMs);

    boolean hasPendingEvents(TransportContext transportContext);
}
