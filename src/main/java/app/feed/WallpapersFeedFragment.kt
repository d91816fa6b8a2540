/*
 * Base screen for a paged wallpaper feed, parameterized by a page name passed to the view model
 * factory. The view model owns the item list, and the fragment binds it to a six-span grid through
 * FeedAdapter, WallpaperSpanSizeLookup and FeedScrollListener. Ad placeholder rows are swapped for
 * cached native ads on resume while idle, after scrolling stops, or when navigation reaches the
 * wallpapers destination. Observers turn view model events into navigation, app launches and
 * fragment results.
 */
package app.feed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ads.DestroyableAd
import app.ads.MainBottomNativeBanner
import app.ads.WallpaperFeedNative
import app.arch.ChoseBgViewModelFactory
import app.arch.EventObserver
import app.databinding.ListBindingBase
import app.detail.ResultCallbackDispatcher
import app.ui.BaseDialogFragment
import app.support.autoCleared
import com.google.android.gms.ads.nativead.NativeAd
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R
import com.valvobex.wallpaper.WallpaperApplication
import com.valvobex.wallpaper.data.model.FeedItem
import com.valvobex.wallpaper.data.model.MaxNativeItem
import com.valvobex.wallpaper.data.model.NativeItem
import com.valvobex.wallpaper.data.model.NativeItemPlaceholder
import com.valvobex.wallpaper.data.model.updateMysteryWallpaperForSubscribe
import com.valvobex.wallpaper.data.source.DefaultWallpapersRepository
import com.valvobex.wallpaper.data.source.local.WallpapersLocalDataSource
import com.valvobex.wallpaper.data.source.remote.WallpapersRemoteDataSource
import app.util2.IntentUtils
import locator.ServiceLocatorRepository
import app.navigation.NavigationHelper
import app.adcleanup.AdDestroyer

abstract class WallpapersFeedFragment : BaseDialogFragment() {

    abstract val page: String

    /**
     * The factory lambda runs only if no FeedViewModel exists yet in this fragment's
     * viewModelStore, so the subclass's page value is captured once.
     */
    val viewModel: FeedViewModel by createViewModelLazy(FeedViewModel::class, { viewModelStore }) {
        val page = page
        val app = requireContext().applicationContext as WallpaperApplication
        // Shared repository, created on first use
        val repository = ServiceLocatorRepository.wallpapersRepository ?: run {
            val context = app.applicationContext
            DefaultWallpapersRepository(WallpapersLocalDataSource(context), WallpapersRemoteDataSource(context)).also {
                ServiceLocatorRepository.wallpapersRepository = it
            }
        }
        ChoseBgViewModelFactory(page, repository)
    }

    /**
     * Non-null only between onCreateView and onDestroyView; the !! uses in onResume and
     * onViewCreated rely on that window.
     */
    private var binding: ListBindingBase? = null
    /**
     * Assigned in onViewCreated. WallpaperSpanSizeLookup and loadAdsInPlaceholders read it, so
     * they must not run before that.
     */
    var listAdapter: FeedAdapter by autoCleared()
    /**
     * Shared with every FeedAdapter this fragment creates, and released in onDestroy rather than
     * with each view.
     */
    private val loadingTracker = AdDestroyer(6)
    /**
     * Registered in onResume and removed in onPause, so it fires only while this fragment is
     * resumed.
     */
    private val destinationListener = NavController.OnDestinationChangedListener { _, destination, _ ->
        if (destination.id == R.id.wallpapersFragment) {
            binding?.recyclerList?.let { loadAdsInPlaceholders(it) }
        }
    }

    val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ResultCallbackDispatcher(this, 1) as androidx.activity.result.ActivityResultCallback<androidx.activity.result.ActivityResult>)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<ListBindingBase>(inflater, R.layout.wallpapers_fragment, container, false).apply {
            lifecycleOwner = viewLifecycleOwner
            state = viewModel
        }

        this.binding = binding

        // When the bottom native banner is shown, extra bottom padding keeps the last rows clear
        // of it; otherwise the bottom padding is set to zero.
        val paddingBottom = if (MainBottomNativeBanner.shouldShow) resources.getDimensionPixelSize(R.dimen.wallpaper_feed_padding_bottom) else 0
        binding.recyclerList.apply {
            setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
        }

        // A parent fragment may share a RecycledViewPool through its view's tag, letting sibling
        // feeds reuse row views.
        val pool = parentFragment?.view?.tag
        if (pool is RecyclerView.RecycledViewPool) {
            binding.recyclerList.setRecycledViewPool(pool)
        }

        return binding.root
    }

    override fun onDestroy() {
        loadingTracker.release()
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Detaching the adapter lets RecyclerView release its holders before the binding reference
        // is dropped.
        binding!!.recyclerList.adapter = null
        binding = null
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        findNavController().removeOnDestinationChangedListener(destinationListener)
        viewModel.refreshPending = true
    }

    override fun onResume() {
        super.onResume()
        binding!!.recyclerList.apply {
            // Placeholders are filled only when the list is not mid-scroll; FeedScrollListener
            // covers the scrolling case once it settles.
            if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                loadAdsInPlaceholders(this)
            }
        }
        // While navigation is blocked, every ad row and placeholder is stripped and the list is
        // republished, e.g. [wallpaper, NativeItemPlaceholder, wallpaper] becomes [wallpaper,
        // wallpaper]. Any exception leaves the list unchanged.
        if (NavigationHelper.initialized && NavigationHelper.isBlocked()) {
            viewModel._feedItems.value?.let {
                try {
                    val feedList = mutableListOf<FeedItem>().apply {
                        for (item in it) {
                            if (!(item is NativeItem || item is NativeItemPlaceholder || item is MaxNativeItem)) {
                                add(item)
                            }
                        }
                    }
                    feedList.updateMysteryWallpaperForSubscribe()
                    viewModel._feedItems.value = feedList
                } catch (e: Exception) {

                }
            }
        }
        findNavController().addOnDestinationChangedListener(destinationListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        listAdapter = FeedAdapter(viewModel, loadingTracker)
        binding!!.recyclerList.apply {
            adapter = listAdapter
            setHasFixedSize(true)
            val layoutManager = layoutManager
            if (layoutManager is GridLayoutManager) {
                // Six spans let WallpaperSpanSizeLookup split a row into 1, 2, 3 or 6 equal cells.
                layoutManager.spanCount = 6
                layoutManager.spanSizeLookup = WallpaperSpanSizeLookup(this@WallpapersFeedFragment, layoutManager)
            }

            // This cast has no check like the one above, so the recycler's layout manager must be
            // a GridLayoutManager.
            addOnScrollListener(FeedScrollListener(this.layoutManager as GridLayoutManager, this@WallpapersFeedFragment))
        }

        viewModel.wallpaperEvent.observe(viewLifecycleOwner, EventObserver(WallpaperClickAction(this)))
        viewModel.refreshEvent.observe(viewLifecycleOwner, EventObserver { viewModel.loadInitial() })
        viewModel.toast.observe(viewLifecycleOwner, EventObserver {
            IntentUtils.open(requireContext(), it.first, it.second)
        })
        viewModel.urlEvent.observe(viewLifecycleOwner, EventObserver { pkg ->
            activity?.let { activity ->
                try {
                    // Launches the package named by the event. A missing package or a failed
                    // launch is swallowed.
                    activity.startActivity(activity.packageManager.getLaunchIntentForPackage(pkg))
                } catch (ignore: Throwable) {

                }
            }

        })
        // Asks for a page switch through an activity-level fragment result under the key to_page.
        viewModel.numberEvent.observe(viewLifecycleOwner, EventObserver { to ->
            requireActivity().supportFragmentManager.setFragmentResult("to_page", bundleOf("page_index" to to))

        })
    }

    /**
     * Each NativeItemPlaceholder within reach is replaced through the view model by the next
     * cached ad, wrapped as NativeItem or MaxNativeItem by its type. If the cache yields neither,
     * the placeholder stays for a later call.
     */
    fun loadAdsInPlaceholders(view: RecyclerView) {
        val layoutManager = view.layoutManager
        if (layoutManager !is LinearLayoutManager) return
        val first = layoutManager.findFirstVisibleItemPosition()
        val last = layoutManager.findLastVisibleItemPosition()
        // The window reaches ten rows past each visible edge and is clamped to the adapter's
        // range: visible 12..20 checks 2..30, and an empty layout (-1, -1) checks 0..9.
        for (i in (first - 10)..(last + 10)) {
            if (i in 0 until listAdapter.itemCount) {
                if (listAdapter.getItem(i) is NativeItemPlaceholder) {
                    val ad = WallpaperFeedNative.getCachedAd()
                    if (ad is NativeAd) {
                        viewModel.replaceItem(i, NativeItem(ad))
                    } else if (ad is DestroyableAd.MaxNativeAdHolder) {
                        viewModel.replaceItem(i, MaxNativeItem(ad))
                    }
                }
            }
        }
    }

}
