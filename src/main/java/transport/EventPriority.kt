/*
 * The declared order is DEFAULT, VERY_LOW, HIGHEST, so ordinals do not rank urgency.
 */
package transport

/** How soon an event must be sent. */
enum class EventPriority {
    DEFAULT, VERY_LOW, HIGHEST
}
