/*
 * Immutable holder for five event-store limits: the storage cap in bytes, the load batch size, the
 * critical-section entry timeout in milliseconds, the clean-up age and the blob size per row.
 * Accessors return the constructor values unchanged. equals and hashCode work from these five
 * values, so any two configs with the same limits behave as one value in comparisons and hashed
 * collections.
 */
package app.events2;

public final class AutoEventStoreConfig extends EventStoreConfig {
    public final long maxStorageSizeInBytes;
    public final int loadBatchSize;
    public final int criticalSectionTimeoutMs;
    public final long eventCleanUpAge;
    public final int maxBlobByteSize;

    public AutoEventStoreConfig(long maxStorageSizeInBytes, int loadBatchSize, int criticalSectionTimeoutMs, long eventCleanUpAge, int maxBlobByteSize) {
        this.maxStorageSizeInBytes = maxStorageSizeInBytes;
        this.loadBatchSize = loadBatchSize;
        this.criticalSectionTimeoutMs = criticalSectionTimeoutMs;
        this.eventCleanUpAge = eventCleanUpAge;
        this.maxBlobByteSize = maxBlobByteSize;
    }

    @Override
    public final long maxStorageSizeInBytes() {
        return this.maxStorageSizeInBytes;
    }

    @Override
    public final int loadBatchSize() {
        return this.loadBatchSize;
    }

    @Override
    public final int criticalSectionTimeoutMs() {
        return this.criticalSectionTimeoutMs;
    }

    @Override
    public final long eventCleanUpAge() {
        return this.eventCleanUpAge;
    }

    @Override
    public final int maxBlobByteSize() {
        return this.maxBlobByteSize;
    }

    /**
     * The labels here are criticalSectionEnterTimeoutMs and maxBlobByteSizePerRow, so log output
     * does not spell those two fields the way the code names them.
     */
    @Override
    public String toString() {
        return "EventStoreConfig{maxStorageSizeInBytes=" + this.maxStorageSizeInBytes + ", loadBatchSize=" + this.loadBatchSize + ", criticalSectionEnterTimeoutMs=" + this.criticalSectionTimeoutMs + ", eventCleanUpAge=" + this.eventCleanUpAge + ", maxBlobByteSizePerRow=" + this.maxBlobByteSize + "}";
    }

    /**
     * Compares through the other object's accessors rather than its fields, so an object of any
     * EventStoreConfig subclass that holds the same five values counts as equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof EventStoreConfig)) {
            return false;
        }
        EventStoreConfig eventStoreConfig = (EventStoreConfig) obj;
        if (this.maxStorageSizeInBytes != eventStoreConfig.maxStorageSizeInBytes() || this.loadBatchSize != eventStoreConfig.loadBatchSize() || this.criticalSectionTimeoutMs != eventStoreConfig.criticalSectionTimeoutMs() || this.eventCleanUpAge != eventStoreConfig.eventCleanUpAge() || this.maxBlobByteSize != eventStoreConfig.maxBlobByteSize()) {
            return false;
        }
        return true;
    }

    /**
     * Each long is folded to an int by XORing its high and low 32 bits. The running value is
     * multiplied by 1000003 and XORed with the next field, in declaration order. For a storage cap
     * of 10, the fold gives 10, and the chain starts from (10 ^ 1000003) * 1000003.
     */
    @Override
    public int hashCode() {
        long j = this.maxStorageSizeInBytes;
        return ((((((((((int) ((j >>> 32) ^ j)) ^ 1000003) * 1000003) ^ this.loadBatchSize) * 1000003) ^ this.criticalSectionTimeoutMs) * 1000003) ^ ((int) ((this.eventCleanUpAge >>> 32) ^ this.eventCleanUpAge))) * 1000003) ^ this.maxBlobByteSize;
    }
}
