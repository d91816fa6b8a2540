/*
 * Shows the liked wallpapers in a three-column grid, or an empty layout when there are none. Each
 * onStart asks the view model to reload. Its observers switch between the loading bar, the list
 * and the empty layout. After each non-empty load, a native ad load is started, and
 * NativeAdLoadCallback places that ad into the list. Clicks post an OpenDetailsData event to the
 * activity-scoped view model. onDestroy destroys the registry's "my_native" ad and releases the
 * helper.
 */
package ui.my.like

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.ads.MyNativeAd
import app.adcleanup.AdDestroyer as NativeAdHelper
import ads3.AdRegistry
import app.arch.Event
import app.arch.EventObserver
import app.databinding.ListPageBinding
import app.events.hideView
import app.events.showView
import app.support.AppUtils
import app.ui.BaseViewBindingFragment
import com.valvobex.wallpaper.data.model.Wallpaper
import app.feed2.FeedAdapter as MyWallpaperListAdapter
import app.feed2.MyWallpaperViewModel
import com.valvobex.wallpaper.ui.my.OpenDetailsData
import lucky.ObserverDispatcher
import lucky.SwitchedObserver
import remoteconfig.RemoteConfigDefaults as RemoteConfig

class LikedWallpapersFragment : BaseViewBindingFragment<ListPageBinding>() {

    /**
     * Public so that NativeAdLoadCallback can read and rewrite its feedItemsLiveData.
     */
    val likedViewModel by viewModels<WallpaperLikedViewModel> {
        AppUtils.getViewModelFactory(
            this
        )
    }

    /**
     * Scoped to the activity, so the same instance is shared with anything else in that activity
     * that asks for it; details and remove events are posted here.
     */
    private val detailsViewModel by activityViewModels<MyWallpaperViewModel>()
    val nativeAdHelper = NativeAdHelper(6)
    /**
     * Public because WallpaperSpanSizeLookup reads items from it to size grid cells.
     */
    val adapter = MyWallpaperListAdapter(1, nativeAdHelper)
    var source: String = ""

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ListPageBinding {
        return ListPageBinding.inflate(inflater, container)
    }

    override fun initViews() {
        // A missing argument or bundle leaves the source as an empty string.
        source = arguments?.getString("source") ?: ""

        binding!!.recyclerList.apply {
            layoutManager = GridLayoutManager(requireContext(), 3)
            adapter = this@LikedWallpapersFragment.adapter
            setHasFixedSize(true)
        }
        (binding!!.recyclerList.layoutManager as? GridLayoutManager)?.let {
            // Set after the layout manager is created, because the lookup reads the fragment's
            // adapter for every position.
            it.spanSizeLookup = WallpaperSpanSizeLookup(this)
        }
    }

    override fun initListeners() {
        binding!!.emptyLayout.apply {
            startClick = {
                detailsViewModel.remove.value = Event(1)
            }
            // A ready ad is attached straight into the given view. Otherwise a load is started
            // whose callback attaches into that same view once loaded.
            addNativeAdCallBack = {
                if (MyNativeAd.isReady()) {
                    MyNativeAd.attachAd(viewLifecycleOwner.lifecycle, it)
                } else {
                    loadNativeAd(it)
                }
            }
            // The empty layout observes the view lifecycle, so each new view's layout is let go
            // with it.
            viewLifecycleOwner.lifecycle.addObserver(this)
        }

        adapter.onWallpaperClick = {
            val wallpapers = if (RemoteConfig.getString("single_wallpaper_detail") == "1") {
                listOf(it)
            } else {
                binding!!.recyclerList.adapter.run {
                    (this as MyWallpaperListAdapter).currentList.filterIsInstance<Wallpaper>()
                }
            }
            detailsViewModel.details.value =
                Event(OpenDetailsData(1, it, wallpapers))
        }

        likedViewModel.loadingStateLiveData.observe(viewLifecycleOwner, SwitchedObserver(this, 11))
        // An empty load hides the loading bar and the list and shows the empty layout instead.
        likedViewModel.startLoadStateLiveData.observe(viewLifecycleOwner, EventObserver {
            binding!!.loadingBar.hideView()
            binding!!.recyclerList.hideView()
            binding!!.emptyLayout.showView()
        })
        likedViewModel.feedItemsStateLiveData.observe(
            viewLifecycleOwner,
            ObserverDispatcher(this, 4)
        )
        // The refresh event is only posted after a non-empty load. It loads an ad with no
        // container, so the ad goes into the list rather than the empty layout.
        likedViewModel.refreshStateLiveData.observe(
            viewLifecycleOwner,
            EventObserver { loadNativeAd(null) })
    }

    // Without a container the loaded ad is placed into the wallpaper list.
    private fun loadNativeAd(container: ViewGroup?) {
        MyNativeAd.loadAd(NativeAdLoadCallback(this, container))
        MyNativeAd.show(requireActivity())
    }

    override fun onStart() {
        super.onStart()
        // Runs on every onStart, so likes changed while the fragment was hidden show up when it
        // returns.
        likedViewModel.loadLikedWallpapers()
    }

    override fun onDestroy() {
        // The ad is found by oid in the shared registry and destroyed before the helper is
        // released and super runs.
        val myNativeAD = AdRegistry.instances.find { it.oid == "my_native" }
        myNativeAD?.destroy()
        nativeAdHelper.release()
        super.onDestroy()
    }

    companion object {
        /** The page of the my-wallpapers pager; [source] is read back in initViews. */
        fun create(source: String) = LikedWallpapersFragment().apply {
            arguments = androidx.core.os.bundleOf("source" to source)
        }
    }
}
