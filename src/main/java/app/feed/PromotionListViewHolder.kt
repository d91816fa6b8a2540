package app.feed

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.DualRecyclerLayoutBinding
import app.view.SpacingItemDecoration

class PromotionListViewHolder(
    context: Context, binding: DualRecyclerLayoutBinding,
) : RecyclerView.ViewHolder(binding.primaryList) {
    val adapter = PromotionAdapter()

    companion object {
        val creator = Creator()
    }

    init {

        val label = binding.secondaryList
        // Adding the decoration in init means it is added once per holder; adding it on each bind
        // would stack the spacing.
        label.addItemDecoration(
            SpacingItemDecoration(
                FeedLayoutConfig.getChildMargin().first,
                FeedLayoutConfig.getChildMargin().second,
                FeedLayoutConfig.getChildMargin().third,
            )
        )
        label.setLayoutManager(
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        )
        // Each holder owns its own adapter, so its items must be filled for each bind.
        label.setAdapter(adapter)
    }

    class Creator {
    }

}
