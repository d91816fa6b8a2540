/*
 * Shows the saved wallpapers in a three-column grid, or an empty page when there are none. Each
 * onStart asks WallpaperSavedViewModel to reload, and its LiveData then drives the loading bar,
 * the empty page and the list submitted to the adapter. Native ads reach the page either from the
 * view model's cached copy or by loading through MyNativeAd with a NativeAdLoadListener, which
 * writes back into the view model or the empty page. Clicks and the empty page's start action are
 * posted as events on the activity-scoped MyWallpaperViewModel.
 */
package ui.saved

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewbinding.ViewBinding
import app.ads.MyNativeAd
import ads3.AdRegistry
import app.arch.Event
import app.arch.EventObserver
import app.databinding.ListPageBinding
import app.events.gone
import app.events.visible
import app.adcleanup.AdDestroyer as PreviewLoader
import app.ui.BaseViewBindingFragment
import app.support.getViewModelFactory
import com.valvobex.wallpaper.data.model.Wallpaper
import remoteconfig.RemoteConfigDefaults
import app.feed2.FeedAdapter as MyWallpaperListAdapter
import app.feed2.MyWallpaperViewModel
import com.valvobex.wallpaper.ui.my.OpenDetailsData

class SavedWallpapersFragment : BaseViewBindingFragment<ListPageBinding>() {

    /**
     * Public so NativeAdLoadListener can read and replace its wallpapers list.
     */
    val viewModel: WallpaperSavedViewModel by viewModels {
        getViewModelFactory()
    }
    private val sharedViewModel: MyWallpaperViewModel by activityViewModels()

    private val previewLoader = PreviewLoader(6)

    /**
     * Public so SpanSizeProvider can look up the item at each grid position.
     */
    val adapter = MyWallpaperListAdapter(0, previewLoader)

    var source = ""

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ListPageBinding {
        return ListPageBinding.inflate(inflater, container)
    }

    override fun initViews() {
        this.source = arguments?.getString("source") ?: ""

        binding!!.recyclerList.apply {
            layoutManager = GridLayoutManager(requireContext(), 3)
            adapter = this@SavedWallpapersFragment.adapter
            setHasFixedSize(true)
        }
        // The lookup gives non-wallpaper items all 3 spans, so an ad row fills the width while
        // each wallpaper takes one cell.
        val layoutManager = binding!!.recyclerList.layoutManager
        if (layoutManager is GridLayoutManager) {
            layoutManager.spanSizeLookup = SpanSizeProvider(this)
        }
    }

    private fun loadNativeAd(container: ViewGroup?) {
        val nativeAdLoadListener = NativeAdLoadListener(this, container)
        MyNativeAd.setAdListener(nativeAdLoadListener)
        MyNativeAd.show(requireActivity())
    }

    override fun initListeners() {
        val emptyPage = binding!!.emptyLayout
        emptyPage.startClick = {
            sharedViewModel.remove.value = Event(0)
        }
        // A ready ad is attached at once; otherwise one is loaded and NativeAdLoadListener
        // attaches it into parent.
        emptyPage.addNativeAdCallBack = { parent ->
            if (MyNativeAd.isReady()) {
                MyNativeAd.attachAd(viewLifecycleOwner.lifecycle, parent)
            } else {
                loadNativeAd(parent)
            }
        }
        // Lets the empty page follow the view's lifecycle, not this fragment's.
        viewLifecycleOwner.lifecycle.addObserver(emptyPage)

        adapter.onWallpaperClick = {
            val wallpapers =
                if (RemoteConfigDefaults.getString("single_wallpaper_detail") == "1") {
                    listOf(it)
                } else {
                    (binding!!.recyclerList.adapter as MyWallpaperListAdapter).currentList.filterIsInstance<Wallpaper>()
                }
            val openDetailsData = OpenDetailsData(
                0,
                it,
                wallpapers
            )
            sharedViewModel.details.value = Event(openDetailsData)
        }

        viewModel.loadingLive.observe(viewLifecycleOwner) {
            if (it) binding!!.loadingBar.visible() else binding!!.loadingBar.gone()
        }

        viewModel.startEventLive.observe(viewLifecycleOwner, EventObserver {
            binding!!.loadingBar.gone()
            binding!!.recyclerList.gone()
            binding!!.emptyLayout.visible()
        })

        viewModel.wallpapersLive.observe(viewLifecycleOwner) {
            adapter.submitList(it.first)
        }

        // Posted when a non-premium user has no fresh cached ad; the null container makes the
        // listener insert the ad into the list.
        viewModel.emptyEventLive.observe(viewLifecycleOwner, EventObserver {
            loadNativeAd(null)
        })
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the list is reloaded whenever the page returns.
        viewModel.getSavedWallpaper()
    }

    override fun onDestroy() {
        // Destroys the registry's "my_native" ad, the placement the view model and listener
        // insert, and releases previewLoader before super.onDestroy.
        AdRegistry.ads.firstOrNull { it.placement == "my_native" }?.destroy()
        previewLoader.release()
        super.onDestroy()
    }

    companion object {
        /** The page of the my-wallpapers pager; [source] is read back in initViews. */
        fun create(source: String) = SavedWallpapersFragment().apply {
            arguments = androidx.core.os.bundleOf("source" to source)
        }
    }
}
