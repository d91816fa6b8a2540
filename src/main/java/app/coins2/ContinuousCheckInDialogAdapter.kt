/*
 * Lists check-in tasks in a dialog. Position 6 gets a large layout and every other position a
 * small one. A row counts as completed when its position is below completedCount. Both holder
 * types share SubTaskViewHolder: each subclass first sets the task on its own binding, then the
 * base bind applies the completed or pending styling to the views the subclass exposes.
 */
package app.coins2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R
import com.valvobex.wallpaper.data.model.coin.Task
import app.databinding.TaskItemBinding
import app.databinding.TaskSummaryBinding

class ContinuousCheckInDialogAdapter : BaseTaskAdapter() {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return if (viewType == R.layout.continuous_check_in_dialog_sub_task_large) {
            LargeSubTaskViewHolder.from(parent)
        } else {
            SmallSubTaskViewHolder.from(parent)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as SubTaskViewHolder
        val task = items[position]
        // Rows are completed by position, not by task data. With completedCount 3, positions 0, 1
        // and 2 are completed and position 3 onward is pending; with 0, no row is.
        val completed = completedCount > position
        holder.bind(task, completed)
    }

    override fun getItemViewType(position: Int): Int {
        // Only the seventh row, at index 6, is large. A list with fewer than seven items uses
        // small rows throughout.
        return if (position == 6) {
            R.layout.continuous_check_in_dialog_sub_task_large
        } else {
            R.layout.continuous_check_in_dialog_sub_task_small
        }
    }

    /**
     * Subclasses supply these views from their own binding classes, so one bind routine can style
     * both layouts.
     */
    abstract class SubTaskViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        abstract val contentLayout: View
        abstract val titleView: TextView
        abstract val valueView: TextView
        abstract val checkView: ImageView
        abstract val statusView: ImageView

        /**
         * A completed task gets the enabled background, white title and value text, and a visible
         * check. A pending task gets the disabled background, the card-title colour and a hidden
         * check.
         */
        open fun bind(task: Task, completed: Boolean) {
            val background = if (completed) {
                R.drawable.bg_coins_center_sub_task_enabled
            } else {
                R.drawable.bg_coins_center_sub_task_disabled
            }
            val contentColor = if (completed) {
                com.mbridge.msdk.R.color.white
            } else {
                R.color.get_coins_card_title
            }
            contentLayout.setBackgroundResource(background)
            titleView.setTextColor(
                ContextCompat.getColor(itemView.context, contentColor)
            )
            valueView.setTextColor(
                ContextCompat.getColor(itemView.context, contentColor)
            )
            // Setting isVisible to false sets the view to GONE, so it takes no space in the
            // layout.
            checkView.isVisible = completed
        }
    }

    class SmallSubTaskViewHolder(private val binding: TaskSummaryBinding) :
        SubTaskViewHolder(binding.root) {
        /**
         * These views are read from the binding once, when the holder is constructed.
         */
        override val contentLayout: View = binding.contentLayout
        override val titleView: TextView = binding.titleText
        override val valueView: TextView = binding.valueText
        override val checkView: ImageView = binding.checkIcon
        override val statusView: ImageView = binding.statusIcon

        override fun bind(task: Task, completed: Boolean) {
            // The pending bindings are executed before super.bind, so its explicit styling is
            // applied last.
            binding.setTask(task)
            binding.executePendingBindings()
            super.bind(task, completed)
        }

        companion object {
            /**
             * The parent is passed only for layout params. With attachToRoot false, the
             * RecyclerView attaches the row itself.
             */
            fun from(parent: ViewGroup): SmallSubTaskViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                val binding =
                    TaskSummaryBinding.inflate(
                        layoutInflater,
                        parent,
                        false
                    )
                return SmallSubTaskViewHolder(binding)
            }
        }

    }

    /**
     * Works like SmallSubTaskViewHolder, but uses the binding of the large layout.
     */
    class LargeSubTaskViewHolder(private val binding: TaskItemBinding) :
        SubTaskViewHolder(binding.root) {
        override val contentLayout: View = binding.contentLayout
        override val titleView: TextView = binding.titleText
        override val valueView: TextView = binding.valueText
        override val checkView: ImageView = binding.checkIcon
        override val statusView: ImageView = binding.statusIcon

        override fun bind(task: Task, completed: Boolean) {
            binding.setTask(task)
            binding.executePendingBindings()
            super.bind(task, completed)
        }

        companion object {
            fun from(parent: ViewGroup): LargeSubTaskViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                val binding = TaskItemBinding.inflate(
                    layoutInflater,
                    parent,
                    false
                )
                return LargeSubTaskViewHolder(binding)
            }
        }
    }
}
