/*
 * Five abstract getters expose the limits, and DEFAULT supplies fixed values through
 * AutoEventStoreConfig.
 */
package app.events2;

/**
 * Limits of the event store: storage size, batch size, lock timeout, event age and blob size.
 */
public abstract class EventStoreConfig {
    /** 10 MB of storage, batches of 200, a 10 s lock timeout, a week's age and 80 KB blobs. */
    public static final EventStoreConfig DEFAULT = new AutoEventStoreConfig(10 * 1024 * 1024, 200, 10000, 7L * 24 * 60 * 60 * 1000, 80 * 1024);

    public abstract long maxStorageSizeInBytes();

    public abstract int loadBatchSize();

    public abstract int criticalSectionTimeoutMs();

    /**
     * The age is in milliseconds: DEFAULT's week is 7 × 24 × 60 × 60 × 1000 = 604,800,000.
     */
    public abstract long eventCleanUpAge();

    public abstract int maxBlobByteSize();
}
