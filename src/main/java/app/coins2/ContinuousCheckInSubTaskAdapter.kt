/*
 * Lists check-in sub-tasks with one row layout. A row is completed when its position is below the
 * adapter's completedCount. Each bind fills the row from its task through data binding, then sets
 * the background, text colours, right icon and check visibility for the completed or pending
 * state.
 */
package app.coins2

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R
import com.valvobex.wallpaper.data.model.coin.Task
import app.databinding.TaskItemBinding3

class ContinuousCheckInSubTaskAdapter : BaseTaskAdapter() {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder = ContinuousCheckInSubTaskViewHolder.from(parent)

    /**
     * With completedCount 2, rows 0 and 1 are drawn completed and every later row pending.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ContinuousCheckInSubTaskViewHolder).bind(items[position], completedCount > position)
    }

    class ContinuousCheckInSubTaskViewHolder(private val binding: TaskItemBinding3) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(task: Task, completed: Boolean) {
            // The pending bindings are executed right away, so the manual styling below runs after
            // the binding pass.
            binding.bindTask(task)
            binding.executePendingBindings()

            // Background, text colour and right icon all switch on the same completed flag, so a
            // recycled row is fully restyled on each bind.
            val background = if (completed) {
                R.drawable.bg_coins_center_sub_task_enabled
            } else {
                R.drawable.bg_coins_center_sub_task_disabled
            }
            val contentColor = if (completed) {
                R.color.bg_coin_sub_text_enable_color
            } else {
                R.color.bg_coin_sub_text_disable_color
            }
            // drawable resource ids for the completed and pending states
            val rightIconRes = if (completed) {
                2131230971
            } else {
                2131230974
            }
            binding.rowContainer.setBackgroundResource(background)
            binding.titleText.setTextColor(
                ContextCompat.getColor(binding.root.context, contentColor)
            )
            binding.subtitleText.setTextColor(
                ContextCompat.getColor(binding.root.context, contentColor)
            )

            binding.rightIcon.setImageResource(rightIconRes)
            // The check icon is found by id. If the layout has no view with that id, the lookup
            // returns null and the safe call skips it.
            binding.root.findViewById<ImageView>(R.id.checkIV)?.isVisible = completed
        }

        companion object {
            /**
             * With attachToRoot false, the RecyclerView attaches the inflated row itself.
             */
            fun from(parent: ViewGroup): ContinuousCheckInSubTaskViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                val binding = TaskItemBinding3.inflate(
                    layoutInflater,
                    parent,
                    false
                )
                return ContinuousCheckInSubTaskViewHolder(binding)
            }
        }
    }
}
