/*
 * Holds an optional list of Task entries, null by default.
 */
package com.valvobex.wallpaper.data.model.coin

data class TaskConfig(
    val tasks: List<Task>? = null
)
