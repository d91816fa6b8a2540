package app.setas

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import app.databinding.AdLayoutBinding
import app.support.autoCleared
import app.support.getViewModelFactory
import app.ui.ExpandedBottomSheetFragment
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R

/**
 * Download sheet: its download text starts the download on the first click and closes the sheet
 * afterwards (see lucky.ClickDispatcher2, action 10).
 */
class SetAsDialogFragment : ExpandedBottomSheetFragment() {
    val viewModel by viewModels<WallpaperSetAsViewModel> { getViewModelFactory() }
    var binding by autoCleared<AdLayoutBinding>()
    var downloadStarted = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.wallpaper_download_fragment, container, false)
        return binding.root
    }
}
