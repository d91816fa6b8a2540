/*
 * Snapshots a Builder's fetch interval into an immutable settings object that
 * RemoteConfigInstance.fetch reads.
 */
package remoteclient

/** How often a fetch may really run; a fetch within the interval keeps the last fetched values. */
class FetchSettings(builder: Builder) {

    val minimumFetchIntervalInSeconds: Long = builder.minimumFetchIntervalInSeconds

    class Builder {
        // Twelve hours unless set.
        var minimumFetchIntervalInSeconds: Long = 43200L
            private set

        fun setMinimumFetchIntervalInSeconds(seconds: Long): Builder {
            // Throws IllegalArgumentException for a negative value; 0 lets every fetch run.
            require(seconds >= 0L) { "Minimum interval between fetches has to be a non-negative number. $seconds is an invalid argument" }
            minimumFetchIntervalInSeconds = seconds
            return this
        }
    }
}
