/*
 * Shows the privacy policy as a bottom sheet that back, outside touches and cancel cannot close.
 * The policy phrase in the text is a clickable link. When the view model emits an answer, the user
 * either continues or the activity is finished. Continuing stores the acceptance flag, dismisses
 * the sheet and sends an "privacyPolicy" fragment result carrying the emitted value.
 */
package com.valvobex.wallpaper.ui.privacy

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R
import dc.PrivacyShowListener
import logo.LogoViewModel as PrivacyViewModel
import ui.ads.KeyListeners.BLOCK_BACK
import app.util.SpUtils
import app.util.SpanUtils
import app.arch.EventObserver
import app.databinding.PrivacyDialogBinding
import app.support.autoCleared
import app.support.dismissSafely
import ud.PrivacyUtils

class PrivacyDialogFragment : BottomSheetDialogFragment() {
    private var binding by autoCleared<PrivacyDialogBinding>()
    private val viewModel by viewModels<PrivacyViewModel>()

    /**
     * Every way to dismiss the sheet is turned off here, so the only exit is the view model's
     * answer handled in onViewCreated.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            setCancelable(false)
            setOnKeyListener(BLOCK_BACK)
            setOnShowListener(PrivacyShowListener)
            setCanceledOnTouchOutside(false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Setting the lifecycle owner and view model lets the layout's bindings observe the view
        // model's LiveData.
        binding = PrivacyDialogBinding.inflate(layoutInflater).apply {
            lifecycleOwner = this@PrivacyDialogFragment
            viewModel = this@PrivacyDialogFragment.viewModel
        }
        binding.privacyText.apply {
            val activity = binding.root.context
            // The app name is inserted into the policy content. The privacy_policy phrase inside
            // that text becomes a link in the given color that opens the policy page.
            text = SpanUtils.makeClickableSpan(
                getString(
                    R.string.privacy_policy_content,
                    getString(R.string.app_name)
                ),
                activity.getString(R.string.privacy_policy),
                ContextCompat.getColor(activity, R.color.open_click_url_text_color),
                "https://policy.example/privacy_policy.html"
            )
            // Without a link movement method, taps on the clickable span are not delivered and the
            // link does nothing.
            movementMethod = LinkMovementMethod.getInstance()
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (view.parent as View).setBackgroundColor(Color.TRANSPARENT)
        viewModel.privacyAccepted.observe(this, EventObserver {
            // The user continues if they accepted, or if PrivacyUtils does not report a decline.
            // For example, an answer of false with no decline recorded still stores true, but the
            // result bundle carries accepted=false.
            if (it || !PrivacyUtils.isDeclined(requireContext())) {
                SpUtils.putBoolean("privacy_policy_accepted", true)
                dismissSafely()
                setFragmentResult(
                    "privacyPolicy",
                    bundleOf("accepted" to it)
                )
            } else {
                // A refusal after a recorded decline closes the whole activity instead of the
                // dialog.
                requireActivity().finish()
            }
        })
    }
}
