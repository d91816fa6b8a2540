/*
 * Shows a dialog that plays a parallax 3D image under a mystery overlay, using the activity-scoped
 * DetailEventsViewModel. A coin event sets the overlay's state, and a close event fades the
 * overlay out, then calls notifyRetry. An unlock attempt calls notifyShow. The parallax view only
 * runs once parallaxImage is set: onResume hands it the image and resumes it, and onPause pauses
 * it. onDestroyView hides the preview and releases the view.
 */
package app.ui.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.arch.EventObserver
import com.kk.parallax3d.model.ParallaxImage
import com.valvobex.wallpaper.ui.detail.view.MysteryWallpaperView
import app.databinding.ParallaxPreviewBinding
import app.detail.ActionStateClickListener
import app.detail.DetailEventsViewModel
import app.ui.SecureBaseDialogFragment
import app.events.gone
import app.events.hide

class ParallaxDetailFragment : SecureBaseDialogFragment() {

    companion object {
        const val DEFAULT_POSITION = 0
    }

    lateinit var binding: ParallaxPreviewBinding

    val viewModel: DetailEventsViewModel by activityViewModels()

    /**
     * Stays null unless assigned from outside this class; while it is null, onPause and onResume
     * leave the parallax view untouched.
     */
    var parallaxImage: ParallaxImage? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ParallaxPreviewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Here super runs first, and only then is the preview hidden and the parallax view
        // released.
        super.onDestroyView()
        binding.previewImage.hide()
        binding.parallaxView.release()
    }

    override fun onPause() {
        super.onPause()
        if (parallaxImage != null) {
            binding.parallaxView.pause()
        }
    }

    override fun onResume() {
        super.onResume()
        // The image is set again on every resume, before resume() is called.
        parallaxImage?.let {
            binding.parallaxView.setParallaxImage(it)
            binding.parallaxView.resume()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.wallpaperLive.observe(viewLifecycleOwner, ChangeObserver(this, 0))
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
        binding.contentLayout.setOnClickListener(ActionStateClickListener(this, 3))
    }
}
