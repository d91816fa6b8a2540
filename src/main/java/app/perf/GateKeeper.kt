/*
 * Immutable pair of a name and a boolean, with data-class equality.
 */
package app.perf

data class GateKeeper(
    val name: String,
    val value: Boolean
)
