/*
 * Dialog that plays a video wallpaper, taking its data from a view model shared across the
 * activity. The player controller is built in onCreate and registered as a lifecycle observer, so
 * it exists before any view callback uses it. Wallpaper updates load their video URL into the
 * controller, and a tap on the content hands it the player, image and progress views. Coins events
 * update the mystery view. A close event fades that view out, hides it and asks the view model to
 * retry.
 */
package app.ui.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import app.arch.EventObserver
import app.databinding.VideoWallpaperBinding
import app.detail.DetailEventsViewModel
import app.ui.SecureBaseDialogFragment
import com.valvobex.wallpaper.ui.video.LiveWpControllerImpl
import player.PlayerBuilder
import app.events.makeGone
import com.valvobex.wallpaper.data.model.VideoWallpaper
import com.valvobex.wallpaper.ui.detail.view.MysteryWallpaperView

class VideoDetailFragment : SecureBaseDialogFragment() {

    val viewModel by activityViewModels<DetailEventsViewModel>()
    lateinit var binding: VideoWallpaperBinding
    lateinit var liveWpController: LiveWpControllerImpl

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built once for each fragment instance in onCreate, so it is not rebuilt when the view is
        // recreated.
        val player = PlayerBuilder(requireContext(), 1).build()
        liveWpController = LiveWpControllerImpl(player)
        // Registration lets the controller follow this fragment's lifecycle rather than the
        // view's.
        lifecycle.addObserver(liveWpController)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = VideoWallpaperBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.wallpaperLive.observe(
            viewLifecycleOwner,
            Observer {
                // The cast requires every wallpaper published here to be a VideoWallpaper; any
                // other type throws ClassCastException.
                liveWpController.loadVideo((it as VideoWallpaper).videoUrl)
            }
        )

        binding.contentLayout.setOnClickListener {
            // These views are given to the controller only when the content layout is tapped.
            liveWpController.bindViews(binding.playerView, binding.imageView, binding.progressBar)
        }

        viewModel.coinsEventLive.observe(
            viewLifecycleOwner,
            EventObserver { progress -> binding.mysteryView.applyChangeState(progress) }
        )

        viewModel.closeEventLive.observe(
            viewLifecycleOwner,
            EventObserver {
                // The view is hidden and retry is requested only after the fade finishes, so the
                // animation stays visible.
                MysteryWallpaperView.fadeOut(binding.mysteryView) {
                    binding.mysteryView.makeGone()
                    viewModel.notifyRetry()
                }
            }
        )

        binding.mysteryView.setOnTryUnlockListener {
            viewModel.notifyShow()
        }
    }

    companion object {
        private const val initialMode = 0
    }
}
