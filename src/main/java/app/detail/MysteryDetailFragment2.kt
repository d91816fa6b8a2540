/*
 * Dialog fragment that renders box elements in a box view and hosts a mystery cover, sharing one
 * DetailEventsViewModel with its activity. Rendering starts in onResume only if boxElements was
 * set beforehand, stops in onPause and is reset in onDestroyView. Close events fade the cover out
 * and then ask the view model to retry, and unlock taps on the cover ask it to show.
 */
package app.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import app.arch.EventObserver
import app.coins.ClickDispatcher
import app.databinding.BoxRendererDetailBinding
import app.ui.SecureBaseDialogFragment
import com.valvobex.wallpaper.ui.detail.view.MysteryWallpaperView
import com.valvobex.jbox2d.BoxElements
import lucky.SwitchedObserver

class MysteryDetailFragment2 : SecureBaseDialogFragment() {
    /**
     * Must be assigned before onResume for rendering to start; a null value leaves the box view
     * idle.
     */
    var boxElements: BoxElements? = null
    lateinit var binding: BoxRendererDetailBinding
    /**
     * Scoped to the activity's view model store, so the fragment and the activity share the same
     * instance and its events.
     */
    val viewModel: DetailEventsViewModel by createViewModelLazy(
        DetailEventsViewModel::class,
        { requireActivity().viewModelStore },
        factoryProducer = { requireActivity().defaultViewModelProviderFactory },
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return BoxRendererDetailBinding.inflate(inflater, container, false)
            .also { binding = it }
            .root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Reset runs after super, while binding still refers to the destroyed view.
        binding.boxView.reset()
    }

    override fun onPause() {
        super.onPause()
        binding.boxView.stopRendering()
    }

    override fun onResume() {
        super.onResume()
        boxElements?.let {
            binding.boxView.setBoxElements(it)
            binding.boxView.startRendering()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.wallpaperLive.observe(viewLifecycleOwner, SwitchedObserver(this, 1))
        viewModel.coinsEventLive.observe(viewLifecycleOwner, EventObserver(::handleCoinsEvent))
        viewModel.closeEventLive.observe(
            viewLifecycleOwner,
            EventObserver {
                // The cover is hidden and notifyRetry is called only after the fade-out completes.
                MysteryWallpaperView.fadeOut(binding.mysteryView) {
                    binding.mysteryView.visibility = View.GONE
                    viewModel.notifyRetry()
                }
            },
        )
        binding.mysteryView.setOnTryUnlockListener {
            viewModel.notifyShow()
        }
        binding.contentLayout.setOnClickListener(ClickDispatcher(this, 3))
    }

    /**
     * The coins event carries the mystery cover's unlock state (the host activity shows the coin
     * dialogs itself), so it is passed to the cover.
     */
    private fun handleCoinsEvent(state: Int) = binding.mysteryView.applyChangeState(state)

    companion object {
        const val zero = 0
    }
}
