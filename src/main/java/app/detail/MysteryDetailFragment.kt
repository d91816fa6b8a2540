/*
 * Shows a mystery wallpaper dialog whose Lottie animation follows the fragment lifecycle and whose
 * mystery view is driven by the activity-scoped DetailEventsViewModel. onViewCreated wires the
 * wallpaper, coin-progress and close events to the view. It also hooks load and failure listeners
 * on the animation, and routes the view's unlock request and content clicks back out.
 */
package app.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.arch.EventObserver
import app.databinding.MysteryWallpaperBinding
import app.ui.SecureBaseDialogFragment
import app.events.gone
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R
import com.valvobex.wallpaper.ui.detail.view.MysteryWallpaperView
import lucky.WallpaperObserver

class MysteryDetailFragment : SecureBaseDialogFragment() {

    /**
     * This is the same instance the host activity and its other fragments get, so events posted
     * there reach this dialog.
     */
    private val viewModel by activityViewModels<DetailEventsViewModel>()

    lateinit var binding: MysteryWallpaperBinding

    companion object {
        private const val INITIAL_POSITION = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout is inflated without attaching it. Because binding is lateinit, the lifecycle
        // methods below rely on this having run.
        binding =
            MysteryWallpaperBinding.bind(inflater.inflate(R.layout.fragment_anim_detail_test, container, false))

        return binding.root
    }

    override fun onDestroyView() {
        binding.animationView.cancelAnimation()
        super.onDestroyView()
    }

    override fun onPause() {
        // Called before super.onPause, mirroring onResume, which resumes after super.
        binding.animationView.pauseAnimation()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.animationView.resumeAnimation()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(viewModel) {

            wallpaperLive.observe(
                viewLifecycleOwner,
                WallpaperObserver(this@MysteryDetailFragment, 1)
            )

            coinsEventLive.observe(
                viewLifecycleOwner,
                EventObserver { progress ->
                    binding.mysteryView.applyChangeState(progress)
                }
            )

            closeEventLive.observe(
                viewLifecycleOwner,
                EventObserver {
                    // Hiding the view and notifying retry both wait until the fade-out finishes.
                    MysteryWallpaperView.fadeOut(binding.mysteryView) {
                        binding.mysteryView.gone()
                        notifyRetry()
                    }
                }
            )
        }

        // The load listener, the failure listener and the click listener are all created with the
        // same starting position of 0.
        binding.animationView.addLottieOnCompositionLoadedListener(ProgressHideCallback(this, INITIAL_POSITION))

        with(binding.animationView) {
            setFailureListener(ErrorResultHandler(this@MysteryDetailFragment, INITIAL_POSITION))
        }

        with(binding.mysteryView) {

            // Unlock attempts from the mystery view are only forwarded to the view model as a show
            // notification.
            setOnTryUnlockListener { viewModel.notifyShow() }

        }

        binding.contentLayout.setOnClickListener(ActionStateClickListener(this, INITIAL_POSITION))
    }


}
