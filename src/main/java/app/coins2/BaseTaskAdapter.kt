/*
 * The base for task list adapters. The item count always follows items, which subclasses and
 * binders change in place rather than replace.
 */
package app.coins2

import androidx.recyclerview.widget.RecyclerView
import com.valvobex.wallpaper.data.model.coin.Task

/**
 * Task list adapter whose rows the check-in binding fills: items is refilled in place, and rows
 * before completedCount show as completed.
 */
abstract class BaseTaskAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    @JvmField
    val items = ArrayList<Task>()

    var completedCount = 0

    override fun getItemCount(): Int = items.size
}
