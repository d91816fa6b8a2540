/*
 * Shows a bottom-sheet dialog asking the user to watch a video for coins; the arguments bundle
 * supplies the count shown in the message and the balance logged when the dialog appears, and the
 * OK click is handed to WatchVideoClickListener together with those arguments.
 */
package app.coins

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import reporting.Analytics
import app.databinding.WatchVidewoDialogFragmentBinding
import app.ui.WatchVideoClickListener
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R
import com.valvobex.wallpaper.data.model.args.WatchVideoArgs

class WatchVideoDialogFragment : BottomSheetDialogFragment() {
    var binding: WatchVidewoDialogFragmentBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return WatchVidewoDialogFragmentBinding.inflate(inflater, container, false)
            .also { binding = it }.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (view.parent as View).setBackgroundColor(Color.TRANSPARENT)
        // Null when no arguments were passed; the message then formats an empty string and no show
        // event is logged.
        val args = arguments?.getParcelable<WatchVideoArgs>("arguments_args")

        // binding is non-null here because onCreateView has just set it.
        binding!!.let {
            it.messageTV.text = getString(R.string.watch_a_video_to_earn_coins, args?.count ?: "")
            it.okTV.setOnClickListener(WatchVideoClickListener(this, args, 1))
        }

        args?.run {
            Analytics.logEvent("earn_coin_dialog", "show", com.facebook.appevents.i_2.c(balance, extraBundle, 2))
        }
    }

    companion object
}
