/*
 * Shows a full-height bottom sheet for rating the app, bound to a RateUsViewModel whose events go
 * to small action classes. newInstance packs the mode and wallpaper arguments, and onViewCreated
 * reads them back and wires the observers. In mode 3 with the success page flag on, the actions
 * record followType instead of leaving the app. When the view is destroyed with a wallpaper
 * present, that follow type is reported through a fragment result.
 */
package app.rateus

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels

import app.arch.EventObserver
import app.support.autoCleared

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R
import com.valvobex.wallpaper.data.model.Wallpaper
import com.valvobex.wallpaper.data.model.args.WallpaperArgs
import app.databinding.RateBinding as RateUsFragmentBinding
import com.valvobex.wallpaper.misc.util.AutoClearedValue

import remoteconfig.RemoteConfigDefaults

class RateUsDialog : BottomSheetDialogFragment() {

	private val viewModel by viewModels<RateUsViewModel>()

	internal val VM: RateUsViewModel
		get() = viewModel

	private val bindingDelegate: AutoClearedValue<RateUsFragmentBinding> = autoCleared()
	internal var binding by bindingDelegate

	private var wallpaper: Wallpaper? = null

	private var args: WallpaperArgs? = null
	/**
	 * Read once when the dialog is constructed; only the exact string 1 turns it on.
	 */
	internal val successPageEnabled = RemoteConfigDefaults.getString("set_success_page") == "1"

	lateinit var stars: Array<View?>
	/**
	 * Replaced in onViewCreated from the int_data argument. A value of 3 together with
	 * successPageEnabled makes the actions record followType.
	 */
	internal var mode = 1

	/**
	 * Empty until a rate or feedback action sets it; sent as rate_follow_type in the fragment
	 * result.
	 */
	internal var followType = ""

	override fun onCreate(bundle: Bundle?) {
		super.onCreate(bundle)
		setStyle(STYLE_NO_FRAME, R.style.MyDialog)
	}

	override fun onCreateDialog(bundle: Bundle?): Dialog {
		return super.onCreateDialog(bundle).apply {
			setCanceledOnTouchOutside(false)

			// Once shown, stretches the sheet to the screen height and fully expands it, skipping
			// the collapsed state. Returns early if the sheet view is not found.
			setOnShowListener {
				val dialog = it as Dialog
				val sheet = dialog.findViewById<FrameLayout?>(com.google.android.material.R.id.design_bottom_sheet)
				val behavior = BottomSheetBehavior.from<FrameLayout?>(sheet ?: return@setOnShowListener)
				sheet.layoutParams.height = resources.displayMetrics.heightPixels
				behavior.skipCollapsed = true
				behavior.state = STATE_EXPANDED
			}
		}
	}

	override fun onDestroyView() {
		if (mode == 3 && successPageEnabled) {
			if (wallpaper != null) {
				// Posted under rate_as_request before super.onDestroyView, carrying whatever
				// followType the last action left, possibly empty.
				val bundle = bundleOf("rate_as_result" to "rate_set_wallpaper_success", "rate_follow_type" to followType)
				setFragmentResult("rate_as_request", bundle)
			}
		}

		super.onDestroyView()
	}

	override fun onCreateView(inflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View =
		DataBindingUtil.inflate<RateUsFragmentBinding>(
			layoutInflater,
			R.layout.rate_us_fragment, viewGroup, false
		).apply {
			state = VM
			setLifecycleOwner(viewLifecycleOwner)
			// Stars in display order; the page index observer selects them by position.
			stars = arrayOf(starIconOne, starIconTwo, starIconThree, starIconFour, starIconFive)
			binding = this
		}.root

	override fun onViewCreated(view: View, bundle: Bundle?) {
		super.onViewCreated(view, bundle)

		(view.parent as View).setBackgroundColor(Color.TRANSPARENT)
		args = arguments?.getParcelable("arguments_args")
		// Falls back to mode 1 when the dialog has no arguments bundle.
		mode = arguments?.getInt("int_data") ?: 1

		VM.source = args?.source ?: ""
		// Value is read but not used.
		args?.source

		wallpaper = args?.wallpaper

		// Selects the first index stars. For example, index 3 selects positions 0 to 2, and index
		// 0 selects none.
		VM.pageIndexData.observe(viewLifecycleOwner) { index ->
			stars.forEachIndexed { position, star -> star?.isSelected = position < index }
		}
		VM.hideEvent.observe(viewLifecycleOwner, EventObserver(HideBindingAction(this)))
		VM.dismissEvent.observe(viewLifecycleOwner, EventObserver(DismissAction(this)))
		VM.rateEvent.observe(viewLifecycleOwner, EventObserver(RateFollowAction(this)))
		VM.feedbackEvent.observe(viewLifecycleOwner, EventObserver(FeedbackAction(this)))
	}

	companion object {
		fun newInstance(i: Int, args: WallpaperArgs?): RateUsDialog {
			return RateUsDialog().apply {
				arguments = bundleOf(
					"arguments_args" to args,
					"int_data" to i
				)
			}
		}
	}
}
