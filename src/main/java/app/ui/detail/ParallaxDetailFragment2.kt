package app.ui.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import app.arch.EventObserver
import app.databinding.WallpaperDetailBinding
import app.detail.DetailEventsViewModel
import app.events.hide
import app.events.hideView
import app.events.show
import app.ui.SecureBaseDialogFragment
import coil.load
import com.kk.parallax3d.model.ParallaxImage

class ParallaxDetailFragment2 : SecureBaseDialogFragment() {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Kept so onResume can hand the same image back to the GL view after a pause.
     */
    private var parallaxImage: ParallaxImage? = null
    val viewModel: DetailEventsViewModel by activityViewModels()
    lateinit var binding: WallpaperDetailBinding


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = WallpaperDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The placeholder is hidden before the GL surface is released with the view.
        binding.imageView.hide()
        binding.glSurfaceView.release()
    }

    override fun onPause() {
        super.onPause()
        binding.glSurfaceView.pause()
    }

    override fun onResume() {
        super.onResume()
        // Before the first wallpaper arrives this is null, so there is nothing to resume.
        parallaxImage?.let {
            binding.glSurfaceView.setParallaxImage(it)
            binding.glSurfaceView.resume()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.wallpaperLive.observe(
            viewLifecycleOwner,
            Observer {
                // Built from the original, depth and thumbnail sources of the current wallpaper.
                parallaxImage = ParallaxImage(it.originalSrc, it.depthSrc, it.thumbSrc)
                binding.glSurfaceView.setParallaxImage(parallaxImage!!)
                binding.imageView.show()
                binding.loadingBar.show()
                binding.mysteryView.show()
                // The flat image shows while loading; on success the GL view takes over and the
                // flat image is hidden.
                binding.imageView.load(it.originalSrc) {
                    crossfade(true)
                    listener(
                        onStart = { binding.loadingBar.show() },
                        onSuccess = { _, _ ->
                            binding.loadingBar.hide()
                            binding.glSurfaceView.show()
                            binding.glSurfaceView.resume()
                            binding.imageView.hide()
                        },
                        onError = { _, _ ->
                            binding.loadingBar.hide()
                        }
                    )
                }
            })
        viewModel.coinsEventLive.observe(viewLifecycleOwner, EventObserver {
            binding.mysteryView.applyChangeState(it)
        })
        // Runs once per close event; the retry is requested after the overlay has faded out.
        viewModel.closeEventLive.observe(viewLifecycleOwner, EventObserver {
            binding.mysteryView.fadeOut {
                binding.mysteryView.hideView()
                viewModel.notifyRetry()
            }
        })

        binding.mysteryView.setOnTryUnlockListener {
            viewModel.notifyShow()
        }
        // Unlike the video dialog, taps here toggle the action state even while the overlay shows.
        binding.contentLayout.setOnClickListener {
            viewModel.toggleActionState()
        }
    }
}
