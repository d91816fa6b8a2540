/*
 * Describes send timing as a clock plus one Value per EventPriority, where each Value carries
 * delta, maxAllowedDelay and the Flags to wait for. Value.builder() always returns a
 * BasicConfigValue.Builder, so build() needs both delta and maxDelay to have been called first.
 */
package schedule

import transport.EventPriority

/** When events of each priority are sent: a delay per attempt, capped, and the device conditions. */
abstract class ScheduleConfig {
    abstract val clock: Any
    abstract val values: Map<EventPriority, Value>

    enum class Flag {
        NETWORK_UNMETERED, DEVICE_IDLE, DEVICE_CHARGING
    }

    abstract class Value {
        abstract val delta: Long
        abstract val maxAllowedDelay: Long
        abstract val flags: Set<Flag>

        abstract class Builder {
            /** The delay before the first attempt, doubled for each further one. */
            abstract fun delta(delta: Long): Builder

            /** Caps the delay at one day. */
            abstract fun maxDelay(): Builder

            abstract fun build(): Value
        }

        companion object {
            @JvmStatic
            fun builder(): Builder = BasicConfigValue.Builder()
        }
    }
}
