/*
 * Bottom sheet that reads WallpaperArgs from its arguments, shows the title and the download text,
 * and routes clicks to ClickDispatcher2 with action 10. The view model's set-as result events
 * switch the text, show a toast and pass success on as a fragment result. newInstance puts the
 * args under the key that onViewCreated reads.
 */
package app.setas

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import app.arch.EventObserver
import app.databinding.AdLayoutBinding
import app.support.autoCleared
import app.support.getViewModelFactory
import app.ui.ExpandedBottomSheetFragment
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R
import com.valvobex.wallpaper.data.model.args.WallpaperArgs
import lucky.ClickDispatcher2

/**
 * Download sheet: its download text starts the download on the first click and closes the sheet
 * afterwards (see lucky.ClickDispatcher2, action 10). A finished download is reported to the
 * detail screen under "download_request" (download_result).
 */
class SetAsDialogFragment : ExpandedBottomSheetFragment() {
    companion object {
        fun newInstance(args: WallpaperArgs): SetAsDialogFragment {
            return SetAsDialogFragment().apply { arguments = bundleOf("arguments_args" to args) }
        }
    }
    /**
     * Scoped to this fragment and built by the shared factory.
     */
    val viewModel by viewModels<WallpaperSetAsViewModel> { getViewModelFactory() }
    var binding by autoCleared<AdLayoutBinding>()
    var downloadStarted = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.wallpaper_download_fragment, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing args leave the wallpaper null, and the download step then does nothing.
        viewModel.wallpaper = arguments?.getParcelable<WallpaperArgs>("arguments_args")?.wallpaper
        binding.setTitle(viewModel.wallpaper?.title)
        binding.downloadText.setText(R.string.wallpaper_download)
        binding.downloadText.setOnClickListener(ClickDispatcher2(this, 10))
        // Observed with viewLifecycleOwner, so the observer goes away with the view.
        viewModel.setAsResultLive.observe(viewLifecycleOwner, EventObserver { result ->
            binding.setVisible(false)
            binding.downloadText.visibility = View.VISIBLE
            // After a result the same text reads set wallpaper on success and cancel on failure.
            binding.downloadText.setText(if (result.success) R.string.set_wallpaper_text else R.string.cancel)
            Toast.makeText(context, if (result.success) R.string.download_saved else R.string.download_failed, Toast.LENGTH_SHORT).show()
            // A listener on download_request in the parent fragment manager receives the boolean.
            setFragmentResult("download_request", bundleOf("download_result" to result.success))
        })
    }
}
