/*
 * An immutable value plus its builder. The builder collects delta and the one-day cap, then build
 * checks that both were set and copies them, with the flags, into a new BasicConfigValue.
 */
package schedule

/** A schedule value with its delay, its cap and the conditions it waits for. */
class BasicConfigValue(
    override val delta: Long,
    override val maxAllowedDelay: Long,
    override val flags: Set<ScheduleConfig.Flag>
) : ScheduleConfig.Value() {

    class Builder : ScheduleConfig.Value.Builder() {
        private var delta: Long? = null
        private var maxAllowedDelay: Long? = null
        var flags: Set<ScheduleConfig.Flag>? = null

        override fun delta(delta: Long): ScheduleConfig.Value.Builder = apply { this.delta = delta }

        override fun maxDelay(): ScheduleConfig.Value.Builder = apply { maxAllowedDelay = ONE_DAY_MS }

        override fun build(): ScheduleConfig.Value {
            // A delta never given, or a maxDelay never called, throws here instead of yielding a
            // value. Flags left null become an empty set.
            val delta = delta ?: throw IllegalStateException("Missing required properties: delta")
            val maxAllowedDelay = maxAllowedDelay ?: throw IllegalStateException("Missing required properties: maxAllowedDelay")
            return BasicConfigValue(delta, maxAllowedDelay, flags ?: emptySet())
        }
    }

    companion object {
        /**
         * 24 × 60 × 60 × 1000 = 86,400,000 ms, held as a Long.
         */
        private const val ONE_DAY_MS = 24 * 60 * 60 * 1000L
    }
}
