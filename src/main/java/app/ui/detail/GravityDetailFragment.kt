/*
 * Dialog that shows a wallpaper image above a box renderer and takes its data from a view model
 * shared across the activity. Each wallpaper update loads the image URL, and three callbacks
 * switch the image and progress bar for start, completion and error. Coins and close events go to
 * separate handlers. Rendering starts on resume or on a content tap, but only after boxElements
 * has been assigned. It stops on pause, and the renderer is reset when the view is destroyed.
 */
package app.ui.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import app.arch.EventObserver
import app.databinding.BoxRendererPreviewBinding
import app.detail.DetailEventsViewModel
import app.ui.SecureBaseDialogFragment
import com.valvobex.jbox2d.BoxElements

class GravityDetailFragment : SecureBaseDialogFragment() {

    /**
     * Scoped to the activity, so other fragments of the same activity see the same events.
     */
    val viewModel by activityViewModels<DetailEventsViewModel>()
    lateinit var binding: BoxRendererPreviewBinding
    /**
     * Assigned from outside this class; while it is null, neither resume nor taps start rendering.
     */
    var boxElements: BoxElements? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = BoxRendererPreviewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The renderer is reset here because its binding belongs to the view that is being
        // destroyed.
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

        // Observed with viewLifecycleOwner, so updates stop reaching the binding after the view is
        // destroyed.
        viewModel.wallpaperLive.observe(viewLifecycleOwner, Observer {
            binding.imageView.loadCoverServer(
                it.imageUrl,
                lifecycle,
                onStart = GravityShowLoadingLambda(this),
                onComplete = GravityShowImageLambda(this),
                onError = GravityHideLoadingLambda(this)
            )
        })
        viewModel.coinsEventLive.observe(viewLifecycleOwner, EventObserver(MysteryPositionHandler(this)))

        viewModel.closeEventLive.observe(viewLifecycleOwner, EventObserver(MysteryDetailClickAction(this)))

        binding.mysteryView.setOnTryUnlockListener {
            viewModel.notifyShow()
        }

        // Lets a tap restart rendering with the current elements without waiting for the next
        // resume.
        binding.contentLayout.setOnClickListener {
            boxElements?.let {
                binding.boxView.setBoxElements(it)
                binding.boxView.startRendering()
            }
        }
    }

    companion object {
        private const val initialMode = 0
    }
}
