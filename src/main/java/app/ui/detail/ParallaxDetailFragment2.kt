/*
 * Shows a parallax wallpaper in a dialog, driven by a DetailEventsViewModel that is shared with
 * the hosting activity. When the view model publishes a wallpaper, a cover image, a loading bar
 * and the mystery overlay appear while the cover loads. Once loading completes, the cover is
 * replaced by the parallax preview, which resumes. Coin events update the overlay's state, and a
 * close event fades the overlay out, hides it and asks the view model to retry. The lifecycle
 * callbacks pause, resume and release the preview, and onResume resumes it only after a parallax
 * image is known.
 */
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
import com.kk.parallax3d.model.ParallaxImage
import com.valvobex.wallpaper.data.model.ParallaxWallpaper
import com.valvobex.wallpaper.ui.detail.view.MysteryWallpaperView

class ParallaxDetailFragment2 : SecureBaseDialogFragment() {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Set by the wallpaper observer. It stays null until a ParallaxWallpaper arrives, so onResume
     * skips the preview before then.
     */
    var parallaxImage: ParallaxImage? = null
    val viewModel: DetailEventsViewModel by activityViewModels()
    /**
     * Assigned in onCreateView. Helper actions read it from outside, so using it before the view
     * is created throws.
     */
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
        binding.wallpaperImage.hide()
        binding.parallaxPreview.release()
    }

    override fun onPause() {
        super.onPause()
        binding.parallaxPreview.pause()
    }

    override fun onResume() {
        super.onResume()
        // Re-applies the image and resumes only once one has arrived. Before the first wallpaper,
        // the preview is left untouched.
        parallaxImage?.let {
            binding.parallaxPreview.setParallaxImage(it)
            binding.parallaxPreview.resume()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.wallpaperLive.observe(
            viewLifecycleOwner,
            Observer {
                // The current wallpaper's parallax image; a wallpaper of another kind is not shown.
                parallaxImage = (it as? ParallaxWallpaper ?: return@Observer).parallaxImage
                // The non-null assertion holds because the line above returns early for any
                // wallpaper that is not parallax.
                binding.parallaxPreview.setParallaxImage(parallaxImage!!)
                binding.wallpaperImage.show()
                binding.loadingBar.show()
                binding.mysteryView.show()
                // The load is tied to the fragment's lifecycle. On success, the cover gives way to
                // the running preview. On error, only the loading bar is hidden, so the cover
                // stays visible.
                binding.wallpaperImage.loadCoverServer(
                    it.imageUrl,
                    lifecycle,
                    onStart = { binding.loadingBar.show() },
                    onComplete = {
                        binding.loadingBar.hide()
                        binding.parallaxPreview.show()
                        binding.parallaxPreview.resume()
                        binding.wallpaperImage.hide()
                    },
                    onError = {
                        binding.loadingBar.hide()
                    }
                )
            })
        // Each coin event's value goes straight into the overlay's state.
        viewModel.coinsEventLive.observe(viewLifecycleOwner, EventObserver {
            binding.mysteryView.applyChangeState(it)
        })
        // Hiding the overlay and retrying happen in the fade-out callback, so they follow the
        // animation rather than run alongside it.
        viewModel.closeEventLive.observe(viewLifecycleOwner, EventObserver {
            MysteryWallpaperView.fadeOut(binding.mysteryView) {
                binding.mysteryView.hideView()
                viewModel.notifyRetry()
            }
        })

        // Tapping the overlay's unlock asks the view model to show, while tapping the content
        // below asks it to unlock.
        binding.mysteryView.setOnTryUnlockListener {
            viewModel.notifyShow()
        }
        binding.contentLayout.setOnClickListener {
            viewModel.notifyUnlock()
        }
    }
}
