/*
 * Acts as an injectable provider whose get() result depends on type. Type 1 assembles a
 * DefaultScheduleConfig with per-priority delays, using a clock obtained through mappingProvider.
 * Every other type returns the GaugeManager singleton. The constructor chooses mappingProvider:
 * the caller's object, a LookupMap for type 4 or the no-arg form, or a ConcurrentHashMap
 * otherwise. lookup reads mappingProvider as a Map, so what it returns depends on which
 * constructor built the object.
 */
package app.perf

import cache.LookupMap
import com.google.firebase.perf.session.gauges.GaugeManager
import inject.InstanceProvider
import monitoring.PerformanceModule
import schedule.BasicConfigValue
import schedule.DefaultScheduleConfig
import schedule.ScheduleConfig
import time.TimeSource
import transport.EventPriority
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.Objects
import java.util.concurrent.ConcurrentHashMap

class PerfProvider : InstanceProvider<Any> {
    /**
     * Mutable, so reassigning it switches which branch later get() calls take.
     */
    var type: Int
    val mappingProvider: Any

    constructor(mappingProvider: Any, type: Int) {
        this.type = type
        this.mappingProvider = mappingProvider
    }

    constructor(type: Int) {
        this.type = type
        mappingProvider = if (type == 4) LookupMap() else ConcurrentHashMap<Any, Any>()
    }

    constructor() {
        type = 4
        mappingProvider = LookupMap()
    }

    // Type 1 builds the schedule config from a clock provider; any other type provides the gauge manager.
    override fun get(): Any {
        return when (type) {
            1 -> {
                // Type 1 requires mappingProvider to be an InstanceProvider that yields a
                // TimeSource; anything else fails the cast with an exception.
                val clock = (mappingProvider as InstanceProvider<*>).get() as TimeSource
                val map = HashMap<EventPriority, ScheduleConfig.Value>()
                val defaultBuilder = ScheduleConfig.Value.builder()
                // DEFAULT: 30 * 1000 = 30,000 ms.
                defaultBuilder.delta(1000 * 30.toLong())
                defaultBuilder.maxDelay()
                map.put(EventPriority.DEFAULT, defaultBuilder.build())
                val highestBuilder = ScheduleConfig.Value.builder()
                highestBuilder.delta(1000 * 1.toLong())
                highestBuilder.maxDelay()
                map.put(EventPriority.HIGHEST, highestBuilder.build())
                val veryLowBuilder = ScheduleConfig.Value.builder()
                // VERY_LOW: 1000 * 60 * 60 * 24 = 86,400,000 ms, one day, and it also gets the
                // DEVICE_IDLE flag below.
                veryLowBuilder.delta(1000 * 60 * 60 * 24.toLong())
                veryLowBuilder.maxDelay()
                val set2 = Collections.unmodifiableSet(HashSet(
                    Arrays.asList(*arrayOf(ScheduleConfig.Flag.DEVICE_IDLE))))
                val builder = veryLowBuilder as BasicConfigValue.Builder
                Objects.requireNonNull(set2, "Null flags")
                builder.flags = set2
                map.put(EventPriority.VERY_LOW, builder.build())
                Objects.requireNonNull(clock, "missing required property: clock")
                // This only counts keys, so with three entries it throws whenever EventPriority
                // has more than three values.
                if (map.keys.size < EventPriority.values().size) {
                    throw IllegalStateException("Not all priorities have been configured")
                }
                HashMap<Any, Any>()
                DefaultScheduleConfig(clock, map)
            }
            else -> {
                Objects.requireNonNull(mappingProvider as PerformanceModule)
                val instance = GaugeManager.getInstance()
                Objects.requireNonNull(instance, "Cannot return null from a non-@Nullable @Provides method")
                instance
            }
        }
    }

    fun lookup(str: String?): Any? {
        // Throws ClassCastException if mappingProvider is not a Map; a missing or null key yields
        // null.
        return (mappingProvider as Map<*, *>)[str]
    }
}
