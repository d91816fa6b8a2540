/*
 * Shows the user's DIY wallpapers in a three-column grid, with an optional native ad. On each
 * start, onStart queries DiyResources in diyViewModel's scope. It then posts either an empty event
 * or the item list, and for non-premium users a fresh ad is inserted at a random index.
 * initListeners observes the matching LiveData: loading toggles the bar, the empty event shows the
 * empty layout, the items show the grid, and an unavailable ad triggers a full native ad. Taps go
 * to the activity-scoped MyWallpaperViewModel so the hosting screen can act on them.
 */
package ui.my.diy

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import androidx.viewbinding.ViewBinding
import app.ads.MyNativeAd as NativeAdManager
import app.arch.Event
import app.arch.EventObserver
import app.adcleanup.AdDestroyer
import com.google.android.gms.ads.nativead.NativeAd
import com.valvobex.wallpaper.data.model.FeedItem
import com.valvobex.wallpaper.data.model.MaxNativeItem
import com.valvobex.wallpaper.data.model.NativeItem
import com.valvobex.wallpaper.data.model.diy.DiyWallpaper
import app.databinding.ListPageBinding
import app.feed.ui.FeedAdapter
import java.lang.ref.SoftReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ads.DestroyableAd
import app.feed2.MyWallpaperViewModel
import app.navigation.NavigationHelper
import ads3.AdRegistry
import diy.resource.DiyResources
import app.ui.BaseViewBindingFragment
import app.events.ViewExtKt.hide
import app.util.randomIndex
import app.events.ViewExtKt.show
import app.events.logEvent as trackClick
import app.events.logDiyShow as trackEvent

class DiyWallpapersFragment: BaseViewBindingFragment<ListPageBinding>() {
    companion object
    /**
     * diyViewModel is scoped to this fragment, while wallpaperViewModel is shared with the
     * activity and its other fragments.
     */
    val diyViewModel by viewModels<DiyWallpapersViewModel>()
    val wallpaperViewModel by activityViewModels<MyWallpaperViewModel>()
    lateinit var listAdapter: FeedAdapter
    /**
     * Passed to trackEvent each time the empty layout is shown.
     */
    var source: String = ""

    /**
     * Collects the list's ad cards (room for 6), handed to the adapter.
     */
    private val listCache = AdDestroyer(6)

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ListPageBinding {
        return ListPageBinding.inflate(inflater, container)
    }

    private fun requireBinding() = binding as ListPageBinding

    override fun initViews() {
        // A missing argument becomes an empty source string.
        source = arguments?.getString("source") ?: ""
        listAdapter = FeedAdapter(listCache)
        requireBinding().recyclerList.apply {
            // Three columns, with DiySpanSizeLookup deciding how many columns each item spans.
            layoutManager = GridLayoutManager(requireContext(), 3)
            adapter = listAdapter
            // Item changes do not resize the RecyclerView itself, which lets it skip a full
            // relayout on adapter updates.
            setHasFixedSize(true)
        }
        (requireBinding().recyclerList.layoutManager as? GridLayoutManager)?.apply {
            // The safe cast always succeeds here, because the manager was set just above.
            spanSizeLookup = DiySpanSizeLookup(this@DiyWallpapersFragment)
        }
    }

    override fun initListeners() {
        requireBinding().emptyLayout.apply {
            startClick = {
                wallpaperViewModel.share.value = Event(-1)
            }
            // Uses a ready shared ad directly; otherwise shows one and attaches it from the close
            // callback.
            addNativeAdCallBack = { container ->
                if (NativeAdManager.isReady()) {
                    NativeAdManager.attachAd(viewLifecycleOwner.lifecycle, container)
                } else {
                    showNativeAd(container)
                }
            }
            // The empty layout observes the view lifecycle, not the fragment lifecycle.
            viewLifecycleOwner.lifecycle.addObserver(this)
        }

        listAdapter.apply {
            // Null items are ignored. A wallpaper is posted to the shared view model wrapped in an
            // Event, and the click is logged.
            itemClickListener = { item, _ ->
                val diy = item as DiyWallpaper?
                if (diy != null) {
                    wallpaperViewModel.diy.value = Event(diy)
                    trackClick("diy", "w_click")
                }
            }
        }

        diyViewModel.loadingData.observe(viewLifecycleOwner) {
            // A null value leaves the views as they are.
            it ?: return@observe
            if (it) {
                show(requireBinding().loadingBar)
                // While loading, both the list and the empty view are hidden; the later events
                // decide which one reappears.
                hide(requireBinding().recyclerList)
                hide(requireBinding().emptyLayout)
            } else {
                hide(requireBinding().loadingBar)
            }
        }

        diyViewModel.refreshEventData.observe(viewLifecycleOwner, EventObserver {
            // This fires only for an empty query result. It hides the bar and the list itself and
            // logs the empty view together with source.
            hide(requireBinding().loadingBar)
            hide(requireBinding().recyclerList)
            show(requireBinding().emptyLayout)
            trackEvent(0,source)
        })
        diyViewModel.itemsLiveData.observe(viewLifecycleOwner) {
            it ?: return@observe
            // onStart posts true, so its lists replace the adapter contents directly; false takes
            // the background diff path.
            if (it.second) {
                listAdapter.submitList(it.first)
            } else {
                // Diffing runs off the main thread; equality of items decides what changed.
                lifecycleScope.launch(Dispatchers.Default) {
                    listAdapter.submitChanged(it.first, FeedItem::class.java) { o, n ->
                        return@submitChanged o == n
                    }
                }
            }
            // These show the list immediately, before a background diff finishes.
            show(requireBinding().recyclerList)
            hide(requireBinding().emptyLayout)
        }
        diyViewModel.adUnavailableData.observe(viewLifecycleOwner, EventObserver{
            // onStart posts this when no fresh ad was ready to insert, so an ad is shown now
            // instead.
            showNativeAd(null)
        })
    }

    override fun onStart() {
        super.onStart()
        // Runs in the view model scope, so the query outlives a stopped fragment; it repeats on
        // every start.
        diyViewModel.viewModelScope.launch {
            diyViewModel.loading.value = true
            // viewModelScope runs on the main thread, which the direct .value assignments around
            // this suspend call require.
            val diyList = DiyResources.queryAll()
            // An empty result shows the empty layout and sends no item list.
            if (diyList.isEmpty()) {
                diyViewModel.loading.value = false
                diyViewModel.refreshEvent.value = Event(Unit)
            } else {
                // toMutableList gives a new list, so the ad is inserted without changing the query
                // result.
                val items: MutableList<FeedItem> = diyList.toMutableList()
                // Premium users get the plain list with no ad inserted.
                if (!NavigationHelper.isPremium()) {
                    // Place a ready native ad at a random position in the list
                    val model = AdRegistry.instances.firstOrNull { r -> r.placementId() == "my_native" }?.getModel()
                    // An ad counts only while isFresh is true. A stale ad, an unrecognised ad type
                    // or a missing my_native placement posts adUnavailableEvent instead.
                    when (val  adHolder = model?.takeIf { m -> m.isFresh() }?.ad) {
                        is NativeAd -> items.add(items.randomIndex(), NativeItem(adHolder))
                        is DestroyableAd.MaxNativeAdHolder -> items.add(items.randomIndex(), MaxNativeItem(adHolder))
                        else -> diyViewModel.adUnavailableEvent.value = Event(Unit)
                    }
                }
                // Loading is cleared before the items are posted, so the loading observer only
                // hides the bar.
                diyViewModel.loading.value = false
                // true marks a full replacement, so the items observer calls submitList.
                diyViewModel.itemsLiveData.value = Pair(items, true)
            }
        }
    }

    /**
     * A null container means the ad will be inserted into the list once the ad closes.
     */
    fun showNativeAd(container: ViewGroup?) {
        // The listener receives this fragment and the container, so it can place the ad once it
        // closes.
        NativeAdManager.setAdListener(DiyClickListener(this,container))
        // requireActivity throws IllegalStateException when the fragment is not attached to an
        // activity.
        NativeAdManager.show(requireActivity())
    }
}
