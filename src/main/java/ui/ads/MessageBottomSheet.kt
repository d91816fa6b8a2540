/*
 * Shows a bottom sheet with a message, an optional icon above it and an OK button, all set through
 * companion fields that are read when the view is created. The binding is built by hand in
 * onCreateView, which throws with the resource name if a child is absent. onViewCreated then
 * applies the fields and wires the listeners. The fields are shared by all instances and keep
 * their values until overwritten.
 */
package ui.ads

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.viewbinding.ViewBindings
import app.databinding.MessageFragmentBinding
import app.support.AppUtils
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R

class MessageBottomSheet : BottomSheetDialogFragment() {
    private var binding: MessageFragmentBinding by AppUtils.autoCleared()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {

        val view = inflater.inflate(R.layout.message_fragment, container, false)

        fun missingView(id: Int) = NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(id)
        )

        val messageTV = ViewBindings.findChildViewById<TextView>(view, R.id.messageTV)
            ?: throw missingView(R.id.messageTV)
        val okTV = ViewBindings.findChildViewById<TextView>(view, R.id.okTV)
            ?: throw missingView(R.id.okTV)
        val touchView = ViewBindings.findChildViewById<View>(view, R.id.touchView)
            ?: throw missingView(R.id.touchView)

        binding = MessageFragmentBinding(
            view as RelativeLayout, messageTV, okTV, touchView
        )

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (view.parent as View).setBackgroundColor(Color.TRANSPARENT)
        (dialog)?.setOnDismissListener {
            onDismiss(it)
            resultListener?.invoke()
        }

        binding.messageTV.apply {
            if (message.isNotEmpty()) {
                text = message
            }

            // -1 means no icon. Any other id is drawn above the text at its intrinsic size.
            if (iconRes != -1) {
                setCompoundDrawablesWithIntrinsicBounds(0, iconRes, 0, 0)
            }
        }

        binding.okTV.setOnClickListener {
            // A null listener or a false return dismisses the sheet; only a true return keeps it
            // open.
            val confirmed = confirmListener?.invoke() == true

            if (!confirmed) {
                dismiss()
            }
        }
    }

    companion object {
        var message: CharSequence = ""

        @DrawableRes
        var iconRes: Int = -1

        var confirmListener: (() -> Boolean)? = null
        var resultListener: (() -> Unit)? = null
    }
}
