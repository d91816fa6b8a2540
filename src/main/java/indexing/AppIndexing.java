/*
 * Process-wide static state for view indexing. The fields are public, and callers read and write
 * them directly.
 */
package indexing;

import com.facebook.appevents.codeless.ViewIndexer;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * App indexing session state: whether indexing is on, the device session id, the indexer to
 * schedule and whether a session check is running.
 */
public final class AppIndexing {
    /**
     * Indexing starts switched off.
     */
    public static final AtomicBoolean enabled = new AtomicBoolean(false);
    public static volatile String sessionId;
    public static ViewIndexer viewIndexer;
    public static volatile boolean checkingSession;

    private AppIndexing() {
    }

    /** The device session id, made on first use. */
    public static String getSessionId() {
        // The id lasts only as long as the process. A new process makes a new one unless sessionId
        // was assigned first.
        if (sessionId == null) {
            sessionId = UUID.randomUUID().toString();
        }
        return sessionId;
    }
}
