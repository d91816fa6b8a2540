/*
 * List item holding a title and the Task sub-tasks shown beneath it.
 */
package app.coins

import com.valvobex.wallpaper.data.model.coin.Task

class TaskGroupItem(val title: String, val subTasks: List<Task>) : AdListItem
