/*
 * Shows a dialog with a Lottie animation under a mystery overlay, driven by a
 * DetailEventsViewModel shared with the host activity. Views are bound in onCreateView, and
 * observers are attached in onViewCreated. A coin event passes its value to the overlay's state. A
 * close event fades the overlay out, then hides it and calls notifyRetry. An unlock attempt on the
 * overlay calls notifyShow. Playback follows the fragment lifecycle: paused on pause, resumed on
 * resume and cancelled when the view goes.
 */
package app.ui.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.arch.EventObserver
import com.valvobex.wallpaper.ui.detail.view.MysteryWallpaperView
import app.databinding.MysteryLoadingBinding
import app.detail.ActionStateClickListener
import app.detail.DetailEventsViewModel
import app.detail.ErrorResultHandler
import app.detail.ProgressHideCallback
import lucky.WallpaperObserver
import app.ui.SecureBaseDialogFragment
import app.events.gone

class AnimDetailFragment : SecureBaseDialogFragment() {

    companion object {
        const val DEFAULT_POSITION = 0
    }

    /**
     * Assigned in onCreateView, so reading it earlier throws UninitializedPropertyAccessException;
     * after onDestroyView it still refers to the old views.
     */
    lateinit var binding: MysteryLoadingBinding

    val viewModel: DetailEventsViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = MysteryLoadingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Cancelled before super, while the view is still in place.
        binding.animationView.cancelAnimation()
        super.onDestroyView()
    }

    override fun onPause() {
        binding.animationView.pauseAnimation()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.animationView.resumeAnimation()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers use viewLifecycleOwner, so they detach when the view is destroyed and are not
        // doubled when it is recreated.
        viewModel.wallpaperLive.observe(viewLifecycleOwner, WallpaperObserver(this, 3))
        viewModel.coinsEventLive.observe(viewLifecycleOwner, EventObserver {
            binding.mysteryView.applyChangeState(it)
        })
        viewModel.closeEventLive.observe(viewLifecycleOwner, EventObserver {
            // The overlay is hidden and retry is signalled inside the lambda handed to fadeOut,
            // not straight after the call.
            MysteryWallpaperView.fadeOut(binding.mysteryView) {
                binding.mysteryView.gone()
                viewModel.notifyRetry()
            }
        })
        // Runs at once if the composition is already loaded
        binding.animationView.addLottieOnCompositionLoadedListener(ProgressHideCallback(this, 1))
        binding.animationView.setFailureListener(ErrorResultHandler(this, 1))
        binding.mysteryView.setOnTryUnlockListener {
            viewModel.notifyShow()
        }
        binding.contentLayout.setOnClickListener(ActionStateClickListener(this, 2))
    }
}
