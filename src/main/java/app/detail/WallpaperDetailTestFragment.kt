/*
 * Dialog fragment that shows the mystery wallpaper item. It binds its layout by hand, then
 * observes the activity-scoped DetailEventsViewModel through its view lifecycle. A close event
 * fades the wallpaper view out, hides it and then signals a retry. A tap reported by the view's
 * try-unlock listener signals show, so the fragment talks back to the activity only through that
 * shared model.
 */
package app.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBindings
import app.databinding.MysteryWallpaperItemBinding
import app.ui.SecureBaseDialogFragment
import app.events.hideView
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R
import com.valvobex.wallpaper.ui.detail.view.MysteryWallpaperView
import app.arch.EventObserver
import lucky.ClickDispatcher
import lucky.WallpaperObserver

class WallpaperDetailTestFragment : SecureBaseDialogFragment() {

    /**
     * Assigned in onCreateView; reading it before then throws.
     */
    lateinit var binding: MysteryWallpaperItemBinding
    val viewModel by activityViewModels<DetailEventsViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.fragment_photo_detail_test, container, false)
        val layout = root as ConstraintLayout
        // Tracks which lookup is in progress, so the thrown message names the first view that
        // could not be found.
        var missingId = com.applovin.mediation.adapters.google.R.id.imageView
        val imageView = ViewBindings.findChildViewById<ImageView>(
            root,
            com.applovin.mediation.adapters.google.R.id.imageView
        )
        if (imageView != null) {
            missingId = R.id.mysteryView
            val mysteryView = ViewBindings.findChildViewById<MysteryWallpaperView>(root, R.id.mysteryView)
            if (mysteryView != null) {
                // The root layout serves both as the binding root and as its content layout.
                binding = MysteryWallpaperItemBinding(layout, layout, imageView, mysteryView)
                return binding.root
            }
        }
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.wallpaperLive.observe(viewLifecycleOwner, WallpaperObserver(this, 2))
        viewModel.coinsEventLive.observe(viewLifecycleOwner, EventObserver(ProgressUpdateAction(this)))
        // The retry signal is sent only from the fade-out callback, so observers receive it after
        // the view is hidden.
        viewModel.closeEventLive.observe(viewLifecycleOwner, EventObserver {
            MysteryWallpaperView.fadeOut(binding.wallpaperView) {
                binding.wallpaperView.hideView()
                viewModel.notifyRetry()
            }
        })

        binding.wallpaperView.setOnTryUnlockListener {
            viewModel.notifyShow()
        }
        binding.contentLayout.setOnClickListener(ClickDispatcher(this, 1))
    }

    companion object {
        private const val UNSET = 0
    }
}
