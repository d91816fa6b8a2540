package app.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import app.arch.EventObserver
import app.coins.ClickDispatcher
import app.databinding.BoxRendererDetailBinding
import app.message.showMessage
import app.support.showDialogSafely
import app.ui.BaseActivity
import app.ui.SecureBaseDialogFragment
import app.views.fadeOut
import coins.checkout.CoinsCheckoutFragment
import coins.checkout.CoinsNotEnoughFragment
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R
import com.valvobex.jbox2d.BoxElements
import lucky.SwitchedObserver

/**
 * Dialog that renders box elements and drives unlock through a view model shared with the host
 * activity.
 */
class MysteryDetailFragment2 : SecureBaseDialogFragment() {
    var boxElements: BoxElements? = null
    lateinit var binding: BoxRendererDetailBinding
    /**
     * Scoped to the activity's store so the fragment and activity see the same events.
     */
    val viewModel: DetailEventsViewModel by createViewModelLazy(
        DetailEventsViewModel::class,
        { requireActivity().viewModelStore },
        { requireActivity().defaultViewModelProviderFactory },
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return BoxRendererDetailBinding.inflate(inflater, container, false)
            .also { binding = it }
            .root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The box view is reset after the base view teardown.
        binding.boxView.reset()
    }

    override fun onPause() {
        super.onPause()
        // Rendering stops while paused and restarts in onResume.
        binding.boxView.stopRendering()
    }

    override fun onResume() {
        super.onResume()
        // Nothing renders until boxElements is set; setting it after resume has no effect until
        // the next resume.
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
                // Retry is requested only after the unlock animation and fade-out finish.
                binding.mysteryView.runUnlockAnimation {
                    binding.mysteryView.fadeOut()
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
     * Both coin dialogs mark the retry handled on either button; only confirm then shows again.
     */
    private fun handleCoinsEvent(event: DetailViewModel.Event) =
        when (event) {
            is DetailViewModel.Event.ShowCheckoutDialog -> showDialogSafely(CoinsCheckoutFragment.newInstance(event.args, {
                viewModel.notifyRetried()
                viewModel.notifyShow()
            }, { viewModel.notifyRetried() }), parentFragmentManager, BaseActivity.simpleName)
            is DetailViewModel.Event.ShowNotEnoughDialog -> showDialogSafely(CoinsNotEnoughFragment.newInstance(event.args, {
                viewModel.notifyRetried()
                viewModel.notifyShow()
            }, { viewModel.notifyRetried() }), parentFragmentManager, BaseActivity.simpleName)
            is DetailViewModel.Event.ShowUnlockSuccess -> {
                // The message comes before the view model is told of the success.
                requireContext().showMessage(R.string.unlock_successful)
                viewModel.notifyUnlockSuccess()
            }
        }

    companion object {
        const val zero = 0
    }
}
