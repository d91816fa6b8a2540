/*
 * Shows a modal loading message that touch-outside, cancel and back cannot close, so it stays
 * until code dismisses it. The message is passed through a companion field that the factory
 * writes, so every instance shares it and reads it when its view is created. The width is set in
 * onViewCreated, once the dialog window exists.
 */
package ui.ads

import android.app.Dialog
import android.content.res.Resources
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBindings
import app.databinding.LoadingFragmentBinding
import app.support.AppUtils
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R

class LoadingDialogFragment : DialogFragment() {
    private var binding: LoadingFragmentBinding by AppUtils.autoCleared()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run in onCreate, before the dialog is built, for the frameless style and
        // R.style.MyDialog to take effect.
        setStyle(STYLE_NO_FRAME, R.style.MyDialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        // Returning true for KEYCODE_BACK consumes the key, so back never reaches the dialog.
        // Other keys return false and are handled as usual.
        dialog.setOnKeyListener { _, keyCode, _ -> keyCode == KeyEvent.KEYCODE_BACK }

        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {

        val view = inflater.inflate(R.layout.loading_fragment, container, false)

        val messageTV = ViewBindings.findChildViewById<TextView>(view, R.id.messageTV)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.messageTV)
            )

        binding = LoadingFragmentBinding(view as LinearLayout, messageTV)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Takes 75% of the full display width from system resources; for example, a 1080 px wide
        // screen gives 810 px.
        val dialogWith = (Resources.getSystem().displayMetrics.widthPixels * (75f / 100)).toInt()

        dialog?.window?.setLayout(dialogWith, ViewGroup.LayoutParams.WRAP_CONTENT)

        // An empty message leaves the text the layout already holds.
        if (message.isNotEmpty()) {
            binding.messageTV.text = message
        }
    }

    companion object {
        var message: CharSequence = ""

        /**
         * Writes the shared companion field rather than fragment arguments, so the last call sets
         * the message for any instance whose view is created afterwards.
         */
        fun newInstance(message: CharSequence): LoadingDialogFragment =
            LoadingDialogFragment().apply {
                LoadingDialogFragment.message = message
            }

        fun create(message: CharSequence): LoadingDialogFragment = newInstance(message)
    }
}
