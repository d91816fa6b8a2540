/*
 * Builds the drawer list from a data-binding layout, then wires each one-shot event of the view
 * model to its action. The events are observed with the view lifecycle as owner, so the observers
 * go away with the view and are added again when it is recreated. Tab switches go to the
 * activity's fragment manager under "to_page", while the drawer close result goes to the parent
 * fragment manager.
 */
package app.drawer

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.arch.EventObserver
import app.databinding.RecyclerListBinding
import app.navigation.NavigationHelper
import com.valvobex.wallpaper.ui.subscribe.SubscribeActivity
import app.rateus.RateUsDialog
import app.support.showDialogSafely
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R
import com.valvobex.wallpaper.ui.diy.action.DiyActionActivity

/**
 * The drawer pane of the main screen: lists DrawerViewModel's rows and carries out their clicks.
 * Every click first closes the drawer through the "drawer_close" result MainActivity listens to.
 */
class DrawerFragment : Fragment() {
    private val viewModel by viewModels<DrawerViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding is built directly on the inflated view, with no binding component.
        val binding = RecyclerListBinding(null, inflater.inflate(R.layout.drawer_fragment, container, false))
        binding.recyclerView.layoutManager = LinearLayoutManager(inflater.context)
        binding.recyclerView.adapter = DrawerAdapter()
        // Set before the view model so that LiveData used by the layout is observed with the
        // view's lifecycle.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val owner = viewLifecycleOwner
        viewModel.subscribeData.observe(owner, EventObserver {
            // Posts an empty bundle; the result key alone carries the meaning.
            parentFragmentManager.setFragmentResult("drawer_close", bundleOf())
        })
        // The subscribe screen opens only for users who aren't pro, and the event does nothing for
        // pro users; "navi" is passed as the source here and to the coin center.
        viewModel.proStatusData.observe(owner, EventObserver { pro ->
            if (!pro) SubscribeActivity.start(requireActivity(), "navi")
        })
        viewModel.getCoinsData.observe(owner, EventObserver {
            NavigationHelper.openCoinCenter(requireActivity(), "navi", null, false, 0)
        })
        viewModel.historyData.observe(owner, EventObserver {
            NavigationHelper.gotoHistory(requireActivity(), null)
        })
        viewModel.rateData.observe(owner, EventObserver {
            showDialogSafely(RateUsDialog.newInstance(1, null), parentFragmentManager, "rate_us")
        })
        viewModel.diyData.observe(owner, EventObserver {
            startActivity(Intent(requireContext(), DiyActionActivity::class.java))
        })
        // The video, parallax and gravity rows switch the main screen to that tab (HomePagerAdapter's order).
        viewModel.videoEvent.observe(owner, EventObserver { toPage(1) })
        viewModel.parallaxEvent.observe(owner, EventObserver { toPage(2) })
        viewModel.gravityEvent.observe(owner, EventObserver { toPage(3) })
        // Asks the view model to rebuild the rows each time the view is created, after every
        // observer is in place.
        viewModel.refreshDrawerItems()
    }

    private fun toPage(index: Int) {
        // Uses the activity's fragment manager rather than the parent's, so the listener for
        // "to_page" must be registered there; the index travels under page_index.
        requireActivity().supportFragmentManager.setFragmentResult("to_page", bundleOf("page_index" to index))
    }
}
