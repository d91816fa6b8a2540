/*
 * Shows a wallpaper preview under the mystery overlay and shares DetailEventsViewModel with the
 * host activity. A coin event sets the overlay's state, and a close event fades the overlay out,
 * then calls notifyRetry. An unlock attempt on the overlay calls notifyShow. Unlike the animated
 * and parallax fragments, it overrides no pause or resume hooks. Taps on the content layout go to
 * a ClickDispatcher.
 */
package app.ui.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.arch.EventObserver
import app.coins.ClickDispatcher
import com.valvobex.wallpaper.ui.detail.view.MysteryWallpaperView
import app.databinding.MysteryPreviewBinding
import app.detail.DetailEventsViewModel
import lucky.SwitchedObserver
import app.ui.SecureBaseDialogFragment
import app.events.gone

class PhotoDetailFragment : SecureBaseDialogFragment() {

    companion object {
        const val DEFAULT_POSITION = 0
    }

    /**
     * Set in onCreateView and read by the LiveData callbacks, which onViewCreated attaches only
     * after the binding exists.
     */
    lateinit var binding: MysteryPreviewBinding

    val viewModel: DetailEventsViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = MysteryPreviewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.wallpaperLive.observe(viewLifecycleOwner, SwitchedObserver(this, 5))
        viewModel.coinsEventLive.observe(viewLifecycleOwner, EventObserver {
            binding.mysteryView.applyChangeState(it)
        })
        viewModel.closeEventLive.observe(viewLifecycleOwner, EventObserver {
            MysteryWallpaperView.fadeOut(binding.mysteryView) {
                binding.mysteryView.gone()
                viewModel.notifyRetry()
            }
        })
        binding.mysteryView.setOnTryUnlockListener({
            viewModel.notifyShow()
        })
        binding.contentLayout.setOnClickListener(ClickDispatcher(this, 7))
    }

    /**
     * A tap on the wallpaper goes to the activity as an unlock request.
     */
    fun actionHelper(): PhotoDetailFragment = this

    /**
     * Sends an unlock request through the view model shared with the activity and changes no view
     * state here.
     */
    fun onAction() {
        viewModel.notifyUnlock()
    }
}
