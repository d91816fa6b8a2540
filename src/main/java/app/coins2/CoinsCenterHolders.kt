/*
 * Creates and fills the coins center row holders. Each from extension inflates one row layout
 * without attaching it, as RecyclerView requires. Each bind extension gives the row its view model
 * and item, then applies pending bindings at once, so a recycled row shows its new content in the
 * same frame.
 */
package app.coins2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import app.coins.ClickDispatcher
import app.coins.CoinsCenterViewModel
import app.coins.TaskGroupItem
import app.coins.TaskProgressItem
import app.coins.TitledAmount
import app.databinding.ConstraintRootBinding
import app.databinding.ListBinding
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R
import viewholder.FooterItemHolder
import viewholder.ImageItemHolder
import viewholder.NativeAdHolder
import viewholder.RootItemHolder
import viewholder.RootViewHolder

// Row holders of the coins center list: each from() inflates the row layout the adapter pairs
// with the holder, and each bind() hands the row its view model and item.

fun ImageItemHolder.Companion.from(parent: ViewGroup): ImageItemHolder =
    ImageItemHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.coin_center_vip_task, parent, false))

fun RootViewHolder.Companion.from(parent: ViewGroup): RootViewHolder =
    RootViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.daily_check_in, parent, false))

/**
 * The nested adapter is created once per holder and kept through reuse. bind later casts it to
 * BaseTaskAdapter, so ContinuousCheckInSubTaskAdapter must be one.
 */
fun RootItemHolder.Companion.from(parent: ViewGroup): RootItemHolder =
    RootItemHolder(DataBindingUtil.inflate<ListBinding>(LayoutInflater.from(parent.context), R.layout.continuous_check_in, parent, false)
        .apply { itemList.adapter = ContinuousCheckInSubTaskAdapter() })

fun FooterItemHolder.Companion.from(parent: ViewGroup): FooterItemHolder =
    FooterItemHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.watch_ad, parent, false))

/**
 * No data binding is used here: the inflated root must be a ConstraintLayout, which
 * ConstraintRootBinding wraps directly.
 */
fun NativeAdHolder.Companion.from(parent: ViewGroup): NativeAdHolder = NativeAdHolder(ConstraintRootBinding(
    LayoutInflater.from(parent.context).inflate(R.layout.item_lucky_spin, parent, false) as ConstraintLayout))

/** The lucky spin row keeps the view model it was bound with; a tap opens the lucky wheel. */
fun NativeAdHolder.bind(viewModel: CoinsCenterViewModel) {
    // Each bind replaces the stored view model and installs a new click listener, so a reused row
    // acts for its latest binding.
    nativeAd = viewModel
    binding.rootLayout.setOnClickListener(ClickDispatcher(this, 2))
}

fun ImageItemHolder.bind(lifecycleOwner: LifecycleOwner, viewModel: CoinsCenterViewModel) {
    binding.setViewModel(viewModel)
    // The lifecycle owner lets LiveData expressions in the row layout update while the owner is
    // active.
    binding.lifecycleOwner = lifecycleOwner
    binding.executePendingBindings()
}

fun RootViewHolder.bind(lifecycleOwner: LifecycleOwner, viewModel: CoinsCenterViewModel, item: TaskProgressItem) {
    binding.setItem(viewModel)
    binding.lifecycleOwner = lifecycleOwner
    binding.titleText.text = item.title
    // Progress is shown as its toString text, with no formatting.
    binding.subtitleText.text = item.progress.toString()
    binding.executePendingBindings()
}

fun FooterItemHolder.bind(lifecycleOwner: LifecycleOwner, viewModel: CoinsCenterViewModel, item: TitledAmount) {
    binding.setViewModel(viewModel)
    binding.lifecycleOwner = lifecycleOwner
    binding.titleText.text = item.title
    // The amount gets a plus sign; for example, 50 shows as +50.
    binding.subtitleText.text = "+${item.amount}"
    binding.executePendingBindings()
}

fun RootItemHolder.bind(lifecycleOwner: LifecycleOwner, viewModel: CoinsCenterViewModel, item: TaskGroupItem) {
    binding.setViewState(viewModel)
    binding.lifecycleOwner = lifecycleOwner
    binding.headerText.text = item.title
    // The day cells; the binding hands the adapter the view model's check-in days and refreshes it.
    (binding.itemList.adapter as BaseTaskAdapter).items.apply { clear(); addAll(item.subTasks) }
    binding.executePendingBindings()
}
