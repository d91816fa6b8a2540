/*
 * Plays a video wallpaper in a dialog, driven by a DetailEventsViewModel that is shared with the
 * hosting activity. The player controller is built in onCreate and added as a lifecycle observer,
 * so it exists before the view does and follows the fragment's lifecycle. Each published wallpaper
 * shows the preview image, the loading bar and the mystery overlay, then loads the video and binds
 * the player to those views. Coin and close events drive the overlay in the same way as in the
 * parallax fragment.
 */
package app.ui.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import app.arch.EventObserver
import app.databinding.VideoPreviewBinding
import app.detail.DetailEventsViewModel
import app.events.hideView
import app.events.show
import player.PlayerBuilder
import app.ui.SecureBaseDialogFragment
import com.valvobex.wallpaper.data.model.VideoWallpaper
import com.valvobex.wallpaper.ui.detail.view.MysteryWallpaperView
import com.valvobex.wallpaper.ui.video.LiveWpControllerImpl

class VideoDetailFragment2 : SecureBaseDialogFragment() {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    val viewModel: DetailEventsViewModel by activityViewModels()
    lateinit var binding: VideoPreviewBinding
    /**
     * Created in onCreate, so it is ready before onViewCreated first uses it.
     */
    lateinit var liveWpController: LiveWpControllerImpl

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        liveWpController = PlayerBuilder(requireContext(), 1)
            .build()
            .let { LiveWpControllerImpl(it) }
            .also { lifecycle.addObserver(it) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = VideoPreviewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.wallpaperLive.observe(
            viewLifecycleOwner,
            Observer {
                binding.previewImage.show()
                binding.loadingBar.show()
                binding.mysteryView.show()
                // The cast throws for any wallpaper that is not a video, whereas the parallax
                // fragment simply ignores other kinds.
                liveWpController.loadVideo((it as VideoWallpaper).videoUrl)
                liveWpController.bindViews(binding.playerView, binding.previewImage, binding.loadingBar)
            })
        binding.container.setOnClickListener {
            // Taps ask to unlock only while the overlay is not shown; isShown also requires every
            // ancestor view to be visible.
            if (!binding.mysteryView.isShown) {
                viewModel.notifyUnlock()
            }
        }

        viewModel.coinsEventLive.observe(viewLifecycleOwner, EventObserver {
            binding.mysteryView.applyChangeState(it)
        })
        viewModel.closeEventLive.observe(viewLifecycleOwner, EventObserver {
            // Hiding the overlay and retrying run only after the fade-out finishes.
            MysteryWallpaperView.fadeOut(binding.mysteryView) {
                binding.mysteryView.hideView()
                viewModel.notifyRetry()
            }
        })
        binding.mysteryView.setOnTryUnlockListener {
            viewModel.notifyShow()
        }
    }
}
