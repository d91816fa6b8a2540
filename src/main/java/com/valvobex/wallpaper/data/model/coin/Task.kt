/*
 * Models one coin task, possibly with nested sub-tasks, and decides through valid whether the
 * entry is usable for its type code.
 */
package com.valvobex.wallpaper.data.model.coin

data class Task(
    val type: Int,
    val title: String,
    val value: Int? = null,
    val probability: Double? = 0.0,
    val subTasks: List<Task>? = null
) {
    companion object {
        const val TASK_WATCH_A_VIDEO = 100
        const val DIALOG_WATCH_A_VIDEO = 101
        const val TASK_DAILY_CHECK_IN = 200
        const val TASK_CONTINUOUS_CHECK_IN = 300
        const val TASK_CONTINUOUS_CHECK_IN_DAY1 = 301
        const val TASK_CONTINUOUS_CHECK_IN_DAY7 = 307
        const val TASK_LUCKY_CONFIG = 400
    }

    /**
     * Checks the title first, then applies rules per type; unknown types, including
     * DIALOG_WATCH_A_VIDEO, are invalid.
     */
    val valid: Boolean
        get() {
            if (title.isEmpty()) return false
            when (type) {
                TASK_WATCH_A_VIDEO -> {
                    value ?: return false
                }

                TASK_DAILY_CHECK_IN -> {
                    value ?: return false
                }

                // Covers the seven day codes 301 to 307; for example, type 303 matches as DAY1 + 2
                // and needs only a value.
                TASK_CONTINUOUS_CHECK_IN_DAY1, TASK_CONTINUOUS_CHECK_IN_DAY1 + 1,
                TASK_CONTINUOUS_CHECK_IN_DAY1 + 2, TASK_CONTINUOUS_CHECK_IN_DAY1 + 3,
                TASK_CONTINUOUS_CHECK_IN_DAY1 + 4, TASK_CONTINUOUS_CHECK_IN_DAY1 + 5, TASK_CONTINUOUS_CHECK_IN_DAY7 -> {
                    value ?: return false
                }

                TASK_CONTINUOUS_CHECK_IN -> {
                    // A continuous check-in needs exactly seven sub-tasks, and each of them must
                    // itself pass valid.
                    if (subTasks == null || subTasks.size != 7) return false
                    subTasks.forEach {
                        if (!it.valid) return false
                    }
                }

                TASK_LUCKY_CONFIG -> {
                    // The lucky config needs exactly ten sub-tasks, but their own validity is not
                    // checked.
                    if (subTasks == null || subTasks.size != 10) return false
                }

                else -> {
                    return false
                }
            }
            return true
        }
}
