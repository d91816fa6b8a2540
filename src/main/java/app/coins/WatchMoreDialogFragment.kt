/*
 * Shows a bottom-sheet reward dialog that reports its outcome to the caller through a fragment
 * result: resultCode starts as canceled, the OK click (ClickDispatcher kind 0) sets it to OK and
 * dismisses, and onDestroyView publishes it under requestCode. Its arguments are read in
 * onViewCreated and feed both the displayed earned amount and the show and click analytics events.
 */
package app.coins

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import reporting.Analytics
import app.databinding.WatchMoreDialogFragmentBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R
import com.valvobex.wallpaper.data.model.args.CoinMoreReportArgs

class WatchMoreDialogFragment : BottomSheetDialogFragment() {
    var binding: WatchMoreDialogFragmentBinding? = null
    /**
     * Stays RESULT_CANCELED unless the OK button is tapped, so any other dismissal reports
     * canceled.
     */
    var resultCode: Int = Activity.RESULT_CANCELED
    var args: CoinMoreReportArgs? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return WatchMoreDialogFragmentBinding.inflate(inflater, container, false).also {
            binding = it
        }.root
    }

    override fun onDestroyView() {
        // Published whenever the view is destroyed, with whatever resultCode holds at that moment.
        setFragmentResult(
            "requestCode", bundleOf(
                "resultCode" to resultCode
            )
        )
        binding = null
        super.onDestroyView()
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (view.parent as View).setBackgroundColor(Color.TRANSPARENT)
        args = arguments?.getParcelable<CoinMoreReportArgs>("arguments_args")

        binding!!.let {
            // With no args the text is just "+".
            it.message1TV.text = "+${args?.earned ?: ""}"
            it.message2TV.text = getString(R.string.earn_more)
            it.okTV.setOnClickListener(ClickDispatcher(this, 0))
        }

        args?.run {
            val extra = com.facebook.appevents.i_2.c(total, extraBundle, 2)
            extra.putString("source", source)
            extra.putString("type", type.toString())
            extra.putString("cnt", count.toString())
            Analytics.logEvent("more_coin_reward_dialog", "show", extra)
        }
    }

    companion object
}
