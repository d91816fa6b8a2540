package schedule

import time.TimeSource
import transport.EventPriority

/** The schedule config built from a clock and a value for every priority. */
class DefaultScheduleConfig(
    override val clock: TimeSource,
    override val values: Map<EventPriority, ScheduleConfig.Value>
) : ScheduleConfig()
